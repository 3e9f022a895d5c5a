/*
 * Holds one gift: a string resource for its name, an ItemInfo type and a count, all fixed at
 * construction.
 */
package com.garriro.race2.data;

import android.content.Context;

import com.garriro.race2.constant.ItemInfo;

/**
 * A gift of the first launch, named in the welcome message.
 */
public class GiftItem {

    private final int nameRes;

    private final ItemInfo type;

    private final int count;

    public GiftItem(int nameRes, ItemInfo type, int count) {
        this.nameRes = nameRes;
        this.type = type;
        this.count = count;
    }

    /**
     * Resolves the resource through the given Context on each call.
     */
    public String getName(Context ctx) {
        return ctx.getString(nameRes);
    }

    public ItemInfo getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
