package com.zaldevex.lf_app.bean;

/**
 * Plain holder of dealer strings; every field starts as null.
 */
public class DealerBean {
    private String id;//经销商id
    private String name;//经销商名称
    private String address;//经销商地址
    private String service_number;//经销商服务电话
    private String emergency_number;//经销商救援电话
    private String coordinate;//经销商坐标

    /**
     * The dealer_ accessors read and write the fields id, name and address. The accessor names and
     * field names differ, so match them by this mapping.
     */
    public String getDealer_id() {
        return id;
    }

    public void setDealer_id(String dealer_id) {
        this.id = dealer_id;
    }

    public String getDealer_name() {
        return name;
    }

    public void setDealer_name(String dealer_name) {
        this.name = dealer_name;
    }

    public String getDealer_address() {
        return address;
    }

    public void setDealer_address(String dealer_address) {
        this.address = dealer_address;
    }

    public String getService_number() {
        return service_number;
    }

    public void setService_number(String service_number) {
        this.service_number = service_number;
    }

    public String getEmergency_number() {
        return emergency_number;
    }

    public void setEmergency_number(String emergency_number) {
        this.emergency_number = emergency_number;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
