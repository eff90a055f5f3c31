/*
 * Mutable holder for one insurance reminder, filled through setters; InsuranceAdapter reads the
 * plate parts, the company and the expiry date.
 */
package com.zaldevex.lf_app.bean;

/**
 * 保险提醒: date = update_time, edate = expiration_time (yyyy-MM-dd), numLeft = plate_number_prefix,
 * nums = plate_number, company = insurance_company.
 */
public class Instru {
    private String id;
    /**
     * Has a setter but no getter, so nothing outside reads the update time back.
     */
    private String date;
    /**
     * Stored as a string; nothing here parses or checks the yyyy-MM-dd form.
     */
    private String edate;
    /**
     * Prefix and number are kept apart; InsuranceAdapter joins them with no separator.
     */
    private String numLeft;
    private String nums;
    private String company;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getNumLeft() {
        return numLeft;
    }

    public void setNumLeft(String numLeft) {
        this.numLeft = numLeft;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
