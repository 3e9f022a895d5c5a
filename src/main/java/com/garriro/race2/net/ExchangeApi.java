package com.garriro.race2.net;

import com.garriro.race2.ApiException;
import com.garriro.race2.GameApplication;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The game server's exchange-code and chest calls. Answers are JSON objects; an Item answer has
 * icon, code, id, title, subtitle, extra, tag and the award lists items and options, each award
 * {"type": an ItemInfo name, "value": "...", "name": "..."}.
 */
public class ExchangeApi {

    /**
     * Asks the server for the code's award. An empty answer gives null; an icon other than "0" or
     * "1" is the server's message.
     */
    public static Item exchange(GameApplication app, String code) throws ApiException {
        String body = call("/exchange?code=" + encode(code));
        return body.trim().length() == 0 ? null : parseItem(body);
    }

    /**
     * Reports the exchanged item's id with its code; a result other than 0 is an error.
     */
    public static void submit(GameApplication app, String id, String code) throws ApiException {
        String body = call("/submit?code=" + encode(code) + "&id=" + encode(id));
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("result", -1) != 0) {
                throw new ApiException(json.optString("msg"), null);
            }
        } catch (JSONException e) {
            throw new ApiException("bad answer", e);
        }
    }

    /**
     * Opens a chest, with a key or without; the awards are the Item's items.
     */
    public static Item openChest(boolean withKey) throws ApiException {
        return parseItem(call("/chest?key=" + (withKey ? 1 : 0)));
    }

    private static String call(String pathAndQuery) throws ApiException {
        try {
            return NetUtils.get(pathAndQuery);
        } catch (IOException e) {
            throw new ApiException("no answer", e);
        }
    }

    private static Item parseItem(String body) throws ApiException {
        try {
            JSONObject json = new JSONObject(body);
            Item item = new Item();
            item.setIcon(json.optString("icon"));
            item.setCode(json.optString("code"));
            item.setId(json.optString("id"));
            item.setTitle(json.optString("title"));
            item.setSubtitle(json.optString("subtitle"));
            item.setExtra(json.optString("extra"));
            item.setTag(json.optString("tag"));
            readAwards(json.optJSONArray("items"), item.getItems());
            readAwards(json.optJSONArray("options"), item.getOptions());
            return item;
        } catch (JSONException e) {
            throw new ApiException("bad answer", e);
        } catch (IllegalArgumentException e) {
            throw new ApiException("unknown award", e);
        }
    }

    private static void readAwards(JSONArray array, List awards) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            awards.add(ChestAward.fromJson(array.getJSONObject(i)));
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
