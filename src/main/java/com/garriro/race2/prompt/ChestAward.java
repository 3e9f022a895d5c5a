package com.garriro.race2.prompt;

import java.io.Serializable;

import com.garriro.race2.constant.ItemInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One award: its kind, its value (a count, or a car index for KEY_UNLOCK_CAR) and its name.
 */
public class ChestAward implements Serializable {

    private ItemInfo type;

    private long value;

    private String name;

    /**
     * Reads {"type":"KEY_COIN","value":20000,"name":"..."}; the name may be left out.
     */
    public static ChestAward fromJson(JSONObject object) throws JSONException {
        ChestAward award = new ChestAward();
        award.setType(ItemInfo.valueOf(object.getString("type")));
        award.setValue(object.getString("value"));
        award.setName(object.optString("name", ""));
        return award;
    }

    public ItemInfo getType() {
        return type;
    }

    public void setType(ItemInfo type) {
        this.type = type;
    }

    public long getValue() {
        return value;
    }

    /**
     * The value comes as text, as in the server's answers: "20000".
     */
    public void setValue(String value) {
        this.value = Long.parseLong(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
