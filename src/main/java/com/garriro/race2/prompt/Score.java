/*
 * Serializable score of three ints and a flag, which toJson writes with the short keys f, n, a and
 * r and fromJson reads back. factor holds hundredths, shown through getRate and formatFactor, and
 * formatNumber shortens large numbers.
 */
package com.garriro.race2.prompt;

import java.io.Serializable;

import com.garriro.race2.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Score implements Serializable {

    /**
     * Stored in hundredths: 150 means a rate of 1.5.
     */
    private int factor;

    private int number;

    private int amount;

    private boolean flagged;

    public Score() {

    }

    public Score(int factor, int number, int amount) {
        this.factor = factor;
        this.number = number;
        this.amount = amount;
        this.flagged = false;
    }

    public Score(int factor, int number, int amount, boolean flagged) {
        this.factor = factor;
        this.number = number;
        this.amount = amount;
        this.flagged = flagged;
    }

    public int getAmount() {
        return amount;
    }

    public String formatFactor() {
        // factor 125 passes the text "1.25" to StringUtils.formatDecimal with 1.
        return StringUtils.formatDecimal(String.valueOf(factor / 100f), 1);
    }

    public String formatNumber() {
        // Integer division drops the remainder: 25000 gives "2 万", and 9999 stays "9999".
        if (number >= 10000) {
            return new StringBuilder().append(number / 10000).append(" 万").toString();
        } else {
            return String.valueOf(number);
        }
    }

    public int getFactor() {
        return factor;
    }

    /**
     * Returns the same raw hundredths as getFactor, not a scaled value.
     */
    public int getFactorInt() {
        return factor;
    }

    public int getNumber() {
        return number;
    }

    public float getRate() {
        return factor / 100f;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("f", factor);
            object.put("n", number);
            object.put("a", amount);
            object.put("r", flagged);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public static Score fromJson(String data) {
        Score score = null;

        JSONObject object;
        try {
            // Null or empty data returns null without parsing.
            if (!StringUtils.isEmpty(data)) {
                Score tmp = new Score();
                object = new JSONObject(data);
                // a, n and f are required; a missing or non-integer value throws JSONException,
                // which is caught, and null is returned.
                tmp.setAmount(object.getInt("a"));
                tmp.setNumber(object.getInt("n"));
                tmp.setFactor(object.getInt("f"));

                // r is optional, so JSON without it leaves flagged false.
                if (object.has("r")) {
                    tmp.setFlagged(object.getBoolean("r"));
                }

                score = tmp;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return score;
    }
}
