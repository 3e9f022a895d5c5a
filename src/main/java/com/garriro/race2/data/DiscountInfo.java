package com.garriro.race2.data;

import org.json.JSONObject;

/**
 * The running sale: its code (null when there is none), its name, its rate (0.8 is 20% off) and
 * its switch.
 */
public class DiscountInfo {

    private String code;

    private String name = "";

    private float rate = 1f;

    private boolean open;

    public DiscountInfo() {
    }

    /**
     * Reads {"code":"S1","name":"...","rate":0.8,"open":true}.
     */
    public DiscountInfo(JSONObject object) {
        code = object.optString("code", null);
        name = object.optString("name", "");
        rate = (float) object.optDouble("rate", 1);
        open = object.optBoolean("open", false);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public boolean isOpen() {
        return open;
    }
}
