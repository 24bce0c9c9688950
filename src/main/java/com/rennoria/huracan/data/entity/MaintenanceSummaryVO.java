/*
 * Holds a maintenance summary as five String fields, including maintenance time and mileage. Every
 * value is kept as text with no parsing or unit conversion. Accessors pass values straight
 * through, and toString quotes each one.
 */
package com.rennoria.huracan.data.entity;

public class MaintenanceSummaryVO {
    //保养日期
    private String sd;

    //保养公里
    private String ab;

    //保养来源
    private String mi;


    //保养时间
    private String maintenanceTime;

    //服务里程
    private String mile;

    /**
     * The short-named fields sd, ab and mi are stored and returned unchanged, like the other
     * fields.
     */
    public String getSd() {
        return sd;
    }

    @Override
    public String toString() {
        return "MaintenanceSummaryVO{" +
                "sd='" + sd + '\'' +
                ", ab='" + ab + '\'' +
                ", mi='" + mi + '\'' +
                ", maintenanceTime='" + maintenanceTime + '\'' +
                ", mile='" + mile + '\'' +
                '}';
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    /**
     * Mileage is a String, so a caller must parse it before comparing or adding values.
     */
    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }
}
