/*
 * Plain data holder for the car fields sent with a mortgage; each field has a getter and setter
 * that store and return values as given, with no checks or conversion. Wrapper types let a field
 * that was never set be told apart from a real 0 or 0.0.
 */
package com.rennoria.huracan.presenter.mortgage.ro;

import java.util.Date;

/**
 * The car as sent with a mortgage. Unset values stay null and are left out.
 */
public class MortgageCarRO {
    /**
     * Ties the car to its mortgage; stays null until a mortgage id is set.
     */
    private Long mortgageId;
    private Integer brandId;
    private Integer series;
    private Integer year;
    private Integer model;
    private String vin;
    private String engineNum;
    private String carNum;
    private Integer color;
    private Integer gearType;
    /**
     * Float rather than Integer, so fractional volumes keep their decimals.
     */
    private Float oilVolume;
    private Integer currentMileage;
    /**
     * Held by reference: the setter keeps the caller's Date and the getter returns the same
     * object, so changing it afterwards changes this bean.
     */
    private Date firstRegisterDate;
    /**
     * Insurance details kept as one JSON string; this class neither parses nor checks it.
     */
    private String carInsuranceJson;

    public Long getMortgageId() {
        return mortgageId;
    }

    public void setMortgageId(Long mortgageId) {
        this.mortgageId = mortgageId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public Integer getSeries() {
        return series;
    }

    public void setSeries(Integer series) {
        this.series = series;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Integer getGearType() {
        return gearType;
    }

    public void setGearType(Integer gearType) {
        this.gearType = gearType;
    }

    public Float getOilVolume() {
        return oilVolume;
    }

    public void setOilVolume(Float oilVolume) {
        this.oilVolume = oilVolume;
    }

    public Integer getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Integer currentMileage) {
        this.currentMileage = currentMileage;
    }

    public Date getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(Date firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getCarInsuranceJson() {
        return carInsuranceJson;
    }

    public void setCarInsuranceJson(String carInsuranceJson) {
        this.carInsuranceJson = carInsuranceJson;
    }
}
