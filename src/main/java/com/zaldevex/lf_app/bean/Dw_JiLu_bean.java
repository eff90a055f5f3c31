/*
 * Holds one historical location fix, made of longitude, latitude and time, with plain getters and
 * setters. The coordinates are boxed Double, so they read as null until set.
 */
package com.zaldevex.lf_app.bean;

/**
 * 历史定位返回经纬度的实体bean
 */
public class Dw_JiLu_bean {

    private Double dw_jingdu ; //经度
    private Double dw_weidu ;  //纬度
    private String dw_time;  //定位时间

    public Double getDw_jingdu() {
        return dw_jingdu;
    }

    public void setDw_jingdu(Double dw_jingdu) {
        this.dw_jingdu = dw_jingdu;
    }

    public Double getDw_weidu() {
        return dw_weidu;
    }

    public void setDw_weidu(Double dw_weidu) {
        this.dw_weidu = dw_weidu;
    }

    public String getDw_time() {
        return dw_time;
    }

    public void setDw_time(String dw_time) {
        this.dw_time = dw_time;
    }

}
