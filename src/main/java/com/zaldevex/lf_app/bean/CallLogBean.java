/*
 * Immutable call-log entry: every value comes through the constructor, and only getters follow.
 */
package com.zaldevex.lf_app.bean;

/**
 * 通话记录: type is the CallLog.Calls code (1 呼入, 2 呼出, 3 未接), tag the stored number's label.
 */
public class CallLogBean {
    /**
     * Stored from the constructor, but it has no getter.
     */
    private int id;
    private String number;
    /**
     * Kept as text, exactly as the caller formatted it.
     */
    private String date;
    private int type;
    private String tag;

    public CallLogBean(int id, String number, String date, int type, String tag) {
        this.id = id;
        this.number = number;
        this.date = date;
        this.type = type;
        this.tag = tag;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
