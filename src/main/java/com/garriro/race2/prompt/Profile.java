/*
 * Serializable profile record of strings and counters with plain getters and setters, plus three
 * derived reads: isValid needs both name and url non-empty, hasToken checks token, and getUuid
 * falls back to a random UUID through StringUtils.defaultIfEmpty.
 */
package com.garriro.race2.prompt;

import java.io.Serializable;
import java.util.UUID;

import com.garriro.race2.util.StringUtils;

public class Profile implements Serializable {

    private String uuid;

    private String name;

    private String token;

    private String note;

    /**
     * level and count start at 0 explicitly; index and timestamp get the same value as the Java
     * default.
     */
    private int level = 0;

    private String remark;

    private String label;

    private String alias;

    private String url;

    private int index;

    private long timestamp;

    private String title;

    private int count = 0;


    public String getRemark() {
        return remark;
    }

    public String getLabel() {
        return label;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isValid() {
        // False when either name or url is empty by StringUtils.isEmpty; no other field is
        // checked.
        return !(StringUtils.isEmpty(name)
                || StringUtils.isEmpty(url));
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    public String getToken() {
        return token;
    }

    public boolean hasToken() {
        // True for any non-empty token; its format is not checked.
        return !StringUtils.isEmpty(token);
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        // The random UUID is built as an argument on every call, even when uuid is set, and is
        // never written back, so with no stored uuid two calls return different values.
        return StringUtils.defaultIfEmpty(uuid, UUID.randomUUID().toString());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
