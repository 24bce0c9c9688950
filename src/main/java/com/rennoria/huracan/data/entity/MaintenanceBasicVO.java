/*
 * Basic header of one maintenance report, holding the car's VIN, the report time and a free-text
 * model description. Fields are plain nullable values with no validation, and the class is not
 * Serializable.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

public class MaintenanceBasicVO {

    // 车辆VIN号
    private String vin;

    // 上报时间
    private java.util.Date reportTime;

    //  车型 如：XC90D53T4动力版 2017 4WD
    private String model;

    /**
     * Quotes vin and model but prints reportTime through Date.toString.
     */
    @Override
    public String toString() {
        return "MaintenanceBasicVO{" +
                "vin='" + vin + '\'' +
                ", reportTime=" + reportTime +
                ", model='" + model + '\'' +
                '}';
    }

    public String getVin() {
        return vin;
    }

    /**
     * Stored as given; no length or character check on the VIN is done.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns the mutable java.util.Date itself, so changing it from outside alters this report's
     * time.
     */
    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
