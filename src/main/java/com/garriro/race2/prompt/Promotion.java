/*
 * Serializable promotion record that fromJson parses from a JSON string and toString writes back
 * as JSON text. Parsing reads every value with getString, turns the three counts into ints with
 * "0" standing in for empty text, and fills defaults for rmb and usedTimes; the string getters
 * return "" or "0" instead of null.
 */
package com.garriro.race2.prompt;

import java.io.Serializable;

import com.garriro.race2.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Promotion implements Serializable {

    private int addNumber;

    private String id;

    private String endDate;

    private int maxTimes;

    private String msg;

    private String startDate;

    private String rmb;

    private int usedTimes;

    private String showLocal;

    private String bt;

    /**
     * Returns null when data is not a JSON object or a count is not an integer; the stack trace is
     * printed and no partly filled Promotion is returned.
     */
    public static Promotion fromJson(String data) {
        try {
            JSONObject object = new JSONObject(data);

            Promotion promotion = new Promotion();

            if (object.has("id")) {
                // Android's org.json getString converts a non-string value to text, so a numeric
                // id such as 12 is stored as "12".
                promotion.setId(object.getString("id"));
            }

            if (object.has("addNumber")) {
                // Example: "addNumber": "" becomes 0, "addNumber": 5 becomes 5 through the text
                // "5", and "addNumber": "5a" throws NumberFormatException, which makes fromJson
                // return null.
                promotion.setAddNumber(Integer.parseInt(StringUtils.defaultIfEmpty(object.getString("addNumber"), "0")));
            }

            if (object.has("endDate")) {
                promotion.setEndDate(object.getString("endDate"));
            }

            if (object.has("maxTimes")) {
                promotion.setMaxTimes(Integer.parseInt(StringUtils.defaultIfEmpty(object.getString("maxTimes"), "0")));
            }

            if (object.has("msg")) {
                promotion.setMsg(object.getString("msg"));
            }

            if (object.has("startDate")) {
                promotion.setStartDate(object.getString("startDate"));
            }

            if (object.has("showLocal")) {
                promotion.setShowLocal(object.getString("showLocal"));
            }

            if (object.has("rmb")) {
                promotion.setRmb(object.getString("rmb"));
            } else {
                // A missing rmb key stores the text "0.1", so getRmb then yields 0.1; a key that
                // is present but empty stays empty, and getRmb gives 0.
                promotion.setRmb("0.1");
            }

            if (object.has("usedTimes")) {
                promotion.setUsedTimes(Integer.parseInt(StringUtils.defaultIfEmpty(object.getString("usedTimes"), "0")));
            } else {
                // When absent, usedTimes is set to 0 explicitly, which equals the int default.
                promotion.setUsedTimes(0);
            }

            if (object.has("bt")) {
                promotion.setBt(object.getString("bt"));
            }

            return promotion;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getId() {
        // The string getters turn null or empty into a fixed default: "" here and for msg and both
        // dates, "0" for showLocal.
        return StringUtils.defaultIfEmpty(id, "");
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public String getMsg() {
        return StringUtils.defaultIfEmpty(msg, "");
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAddNumber(int addNumber) {
        this.addNumber = addNumber;
    }

    public String getStartDate() {
        return StringUtils.defaultIfEmpty(startDate, "");
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getAddNumber() {
        return addNumber;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return StringUtils.defaultIfEmpty(endDate, "");
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public String getShowLocal() {
        return StringUtils.defaultIfEmpty(showLocal, "0");
    }

    public void setShowLocal(String showLocal) {
        this.showLocal = showLocal;
    }

    /**
     * The price in yuan, which may have decimals; unset or empty reads as 0.
     */
    public float getRmb() {
        // Float.parseFloat throws NumberFormatException for text that is not a number, such as
        // "abc".
        return Float.parseFloat(StringUtils.defaultIfEmpty(rmb, "0"));
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    @Override
    public String toString() {
        try {
            JSONObject object = new JSONObject();

            // Every field is written as text through String.valueOf, so ints become strings such
            // as "3" and a null string field becomes the text "null"; passing this output back to
            // fromJson restores the counts, while such a field then reads "null".
            object.put("id", String.valueOf(id));
            object.put("addNumber", String.valueOf(addNumber));
            object.put("endDate", String.valueOf(endDate));
            object.put("maxTimes", String.valueOf(maxTimes));
            object.put("msg", String.valueOf(msg));
            object.put("startDate", String.valueOf(startDate));
            object.put("usedTimes", String.valueOf(usedTimes));
            object.put("showLocal", String.valueOf(showLocal));
            object.put("rmb", String.valueOf(rmb));
            object.put("bt", String.valueOf(bt));

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}
