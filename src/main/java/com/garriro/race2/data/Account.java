package com.garriro.race2.data;

import com.garriro.race2.prompt.Promotion;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server says of the player's account: the promotion, paid state, notice and message,
 * the week and month cards, the update info, whether the user is new, and the sale.
 */
public class Account {

    public static class Card {
        private final boolean active;

        Card(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }

    private Promotion promotion;
    private boolean paid;
    private String notice = "";
    private String message = "";
    private Card weekCard = new Card(false);
    private Card monthCard = new Card(false);
    private String updateInfo;
    private boolean newUser;
    private DiscountInfo discount = new DiscountInfo();

    /**
     * Reads the server's /account answer:
     * {"promotion":{Promotion.fromJson's keys},"paid":false,"notice":"","message":"",
     * "weekCard":false,"monthCard":false,"update":"text","newUser":true,"discount":{DiscountInfo}}.
     * Every key may be left out; a missing "update" means no update. Bad JSON gives null.
     */
    public static Account fromJson(String data) {
        try {
            JSONObject object = new JSONObject(data);
            Account account = new Account();
            if (object.has("promotion")) {
                account.promotion = Promotion.fromJson(object.getJSONObject("promotion").toString());
            }
            account.paid = object.optBoolean("paid", false);
            account.notice = object.optString("notice", "");
            account.message = object.optString("message", "");
            account.weekCard = new Card(object.optBoolean("weekCard", false));
            account.monthCard = new Card(object.optBoolean("monthCard", false));
            account.updateInfo = object.optString("update", null);
            account.newUser = object.optBoolean("newUser", false);
            if (object.has("discount")) {
                account.discount = new DiscountInfo(object.getJSONObject("discount"));
            }
            return account;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** May be null. */
    public Promotion getPromotion() {
        return promotion;
    }

    public boolean hasPaid() {
        return paid;
    }

    public boolean hasNotice() {
        return notice.length() > 0;
    }

    public boolean hasMessage() {
        return message.length() > 0;
    }

    public String getMessage() {
        return message;
    }

    public Card getWeekCard() {
        return weekCard;
    }

    public Card getMonthCard() {
        return monthCard;
    }

    /** Null when there is no update. */
    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public DiscountInfo getDiscount() {
        return discount;
    }
}
