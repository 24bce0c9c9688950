/*
 * Collects the vehicle details of a mortgage: brand, series, model year and model as
 * BrandCategoryVO values, plate number, VIN, engine number, displacement, mileage, colour,
 * gearbox, purchase type, first registration date and a CarInsurance. Fields are only stored and
 * returned by getters and setters, and toString prints them in declaration order.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

import com.rennoria.huracan.data.entity.BrandCategoryVO;

import java.util.Date;

/**
 * The object and boxed fields start as null until set, while color, gearType and buyType are int
 * and read as 0 when never set, so a stored 0 cannot be told apart from an unset value.
 */
public class MortgageCarInfoVO {
    /**
     * 品牌
     */
    private BrandCategoryVO brand;
    /**
     * 车系
     */
    private BrandCategoryVO series;
    /**
     * 车辆年款
     */
    private BrandCategoryVO year;
    /**
     * 车型
     */
    private BrandCategoryVO model;

    /**
     * 车牌号
     */
    private String carNumber;
    /**
     * Holds the CarInsurance object itself; the getter hands back that same instance, so changes
     * made through it show up here.
     */
    private CarInsurance carInsuranceVO;
    /**
     * 排气量
     */
    private Float oilVolume;
    /**
     * 车辆颜色
     */
    private int color;
    /**
     * 车架号
     */
    private String vin;
    /**
     * 首次上牌日期
     */
    private Date firstRegisterDate;
    /**
     * 发动机号
     */
    private String engineNum;
    /**
     * 公里数
     */
    private Integer currentMileage;
    /**
     * 变速箱
     */
    private int gearType;

    /**
     * 购车类型
     */
    private int buyType;

    public BrandCategoryVO getBrand() {
        return brand;
    }

    public void setBrand(BrandCategoryVO brand) {
        this.brand = brand;
    }

    public BrandCategoryVO getSeries() {
        return series;
    }

    public void setSeries(BrandCategoryVO series) {
        this.series = series;
    }

    public BrandCategoryVO getYear() {
        return year;
    }

    public void setYear(BrandCategoryVO year) {
        this.year = year;
    }

    public BrandCategoryVO getModel() {
        return model;
    }

    public void setModel(BrandCategoryVO model) {
        this.model = model;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public CarInsurance getCarInsuranceVO() {
        return carInsuranceVO;
    }

    public void setCarInsuranceVO(CarInsurance carInsuranceVO) {
        this.carInsuranceVO = carInsuranceVO;
    }

    public Float getOilVolume() {
        return oilVolume;
    }

    public void setOilVolume(Float oilVolume) {
        this.oilVolume = oilVolume;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns the stored Date reference, not a copy, so a caller that mutates it also changes this
     * object's value.
     */
    public Date getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(Date firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public Integer getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Integer currentMileage) {
        this.currentMileage = currentMileage;
    }

    public int getGearType() {
        return gearType;
    }

    public void setGearType(int gearType) {
        this.gearType = gearType;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    @Override
    public String toString() {
        // The strings carNumber, vin and engineNum are wrapped in single quotes while other values
        // are not, so an unset vin prints as vin='null'; carInsuranceVO prints through
        // CarInsurance, which has no toString of its own, so it appears in Object's class-and-hash
        // form.
        return "MortgageCarInfoVO{" +
                "brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", carNumber='" + carNumber + '\'' +
                ", carInsuranceVO=" + carInsuranceVO +
                ", oilVolume=" + oilVolume +
                ", color=" + color +
                ", vin='" + vin + '\'' +
                ", firstRegisterDate=" + firstRegisterDate +
                ", engineNum='" + engineNum + '\'' +
                ", currentMileage=" + currentMileage +
                ", gearType=" + gearType +
                ", buyType=" + buyType +
                '}';
    }
}
