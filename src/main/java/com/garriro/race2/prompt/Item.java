/*
 * Serializable data holder with string fields, two lists, an ItemInfo owner and a timestamp. The
 * list getters create empty lists on first use, and isEnabled derives a flag from the code string.
 */
package com.garriro.race2.prompt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garriro.race2.util.StringUtils;
import com.garriro.race2.constant.ItemInfo;

public class Item implements Serializable {

    private String code;

    private String icon;

    private String id;

    /**
     * Raw List with no element type, so callers must cast what they read from it.
     */
    private List items;

    private List options;

    private String subtitle;

    private String tag;

    private String title;

    private ItemInfo owner;

    private long timestamp;

    private String extra;

    public String getTitle() {
        return title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setOwner(ItemInfo owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getItems() {
        // A null list, whether initial or set by setItems(null), is replaced here by a new empty
        // ArrayList, so this getter never returns null.
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List getOptions() {
        // Same lazy creation as getItems; the stored list itself is returned, so adding to it
        // changes this Item.
        if (options == null) {
            options = new ArrayList();
        }
        return options;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isEnabled() {
        // True only when code, after StringUtils.nonNull, is exactly "1"; values such as "01" or "
        // 1" give false.
        return StringUtils.nonNull(code).equals("1");
    }

    public String getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtra() {
        return extra;
    }

    public String getTag() {
        return tag;
    }

    public ItemInfo getOwner() {
        return owner;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
