/*
 * Serializable reward that fromJson parses from JSON: an optional message, an int rmb, and a list
 * of int codes taken from the "i" key of each object in the "d" array.
 */
package com.garriro.race2.prompt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garriro.race2.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rewards implements Serializable {

    private String msg;

    private int rmb;

    private List codes;

    public static Rewards fromJson(String data) {
        try {
            JSONObject object = new JSONObject(data);

            Rewards rewards = new Rewards();

            if (object.has("msg")) {
                rewards.setMsg(object.getString("msg"));
            }

            // getInt accepts a number or numeric text; a non-numeric value throws JSONException
            // and the whole parse returns null.
            if (object.has("rmb")) {
                rewards.setRmb(object.getInt("rmb"));
            }

            if (object.has("d")) {
                JSONArray array = object.getJSONArray("d");

                // codes is created only when "d" is present, so getCodes returns null when the key
                // is missing and an empty list for an empty array.
                rewards.codes = new ArrayList();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // One entry that is not an object or lacks "i" fails the whole parse; it is
                    // not skipped.
                    rewards.codes.add(item.getInt("i"));
                }
            }

            return rewards;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getMsg() {
        return StringUtils.defaultIfEmpty(msg, "");
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public List getCodes() {
        return codes;
    }
}
