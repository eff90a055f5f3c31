/*
 * Holds two String fields, which DbHelper turns into TEXT columns number and number_type of a
 * table named NumberBean.
 */
package com.zaldevex.lf_app.bean;

/**
 * 救援号码及其标签, stored through Db.DbHelper.
 */
public class NumberBean {
    private String number;
    private String number_type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber_type() {
        return number_type;
    }

    public void setNumber_type(String number_type) {
        this.number_type = number_type;
    }
}
