/*
 * Read-only car record. Gson fills the fields by reflection, matching JSON keys to field names,
 * and the class exposes them only through getters.
 */
package com.zaldevex.lf_app.bean;

/**
 * 已绑定车辆, the Gson target of the Car.GetList items. The keys are those of the car record that
 * Car.GetInfo also returns (vin, owner_name, plate_number).
 */
public class CarRetrieveBean {
    private String id;
    private String plate_number;
    private String owner_name;
    private String vin;

    public String getId() {
        return id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getVin() {
        return vin;
    }
}
