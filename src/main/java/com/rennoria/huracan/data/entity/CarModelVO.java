/*
 * Describes a car model with public fields that also have getter and setter pairs, so values can
 * be read or written either way with the same effect. Every value is a String except the primitive
 * int modelId, which reads 0 when unset. Years and price stay strings, so comparing them as
 * numbers needs parsing first.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * 车型
 */
public class CarModelVO implements Serializable {
    /**
     * Accessors and fields are interleaved: modelName, maxRegYear and modelPrice are declared
     * below this method, and the remaining five fields near the end of the class.
     */
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String modelName;
    public String maxRegYear;
    public String modelPrice;

    public String getMaxRegYear() {
        return maxRegYear;
    }

    public void setMaxRegYear(String maxRegYear) {
        this.maxRegYear = maxRegYear;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public String getMinRegYear() {
        return minRegYear;
    }

    public void setMinRegYear(String minRegYear) {
        this.minRegYear = minRegYear;
    }

    public String getGearType() {
        return gearType;
    }

    public void setGearType(String gearType) {
        this.gearType = gearType;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public int modelId;
    public String liter;
    public String minRegYear;
    public String gearType;
    public String modelYear;
}
