package com.garriro.race2.data;

import com.garriro.race2.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's VIP card: its type (null without one), the last day it runs ("" without one) and
 * the days its daily reward was taken.
 */
public class VipInfo {

    private VipCardType cardType;

    private String expireDate = "";

    private final List<String> rewardDates = new ArrayList<String>();

    public boolean hasCard() {
        return cardType != null;
    }

    public VipCardType getCardType() {
        return cardType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    void set(VipCardType cardType, String expireDate) {
        this.cardType = cardType;
        this.expireDate = expireDate;
    }

    /**
     * True while the card runs, up to and including its last day.
     */
    public boolean isActive() {
        return hasCard() && !"".equals(expireDate)
                && DateUtil.diff(DateUtil.today(), expireDate, DateUtil.DAY_PATTERN) >= 0;
    }

    /**
     * The card runs and today's reward is not taken yet.
     */
    public boolean isRewardPending() {
        return isActive() && !rewardDates.contains(DateUtil.today());
    }

    public List<String> getRewardDates() {
        return rewardDates;
    }

    /**
     * Marks today's reward as taken.
     */
    public void addRewardDate(String date) {
        if (!rewardDates.contains(date)) {
            rewardDates.add(date);
        }
    }
}
