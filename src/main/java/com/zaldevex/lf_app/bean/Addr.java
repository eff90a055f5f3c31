/*
 * Holds one delivery address: region parts, street, recipient, phone and a default flag, with
 * getters and setters.
 */
package com.zaldevex.lf_app.bean;

import java.io.Serializable;

/**
 * 收货地址. Serializable, so a screen can pass it as an Intent extra.
 */
public class Addr implements Serializable {
    private String id;
    /**
     * Province, city and district are separate strings; nothing here joins them.
     */
    private String province;//省
    private String city;//市
    /**
     * The district has a setter but no getter in this class.
     */
    private String dist;//区
    private String street;//详细地址
    private String name;//收货人
    private String num;//电话
    /**
     * Because this is an int, an address built without setIsdef reads 0, which is not the
     * default-address value 1.
     */
    private int isdef;//1 为默认地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getIsdef() {
        return isdef;
    }

    public void setIsdef(int isdef) {
        this.isdef = isdef;
    }
}
