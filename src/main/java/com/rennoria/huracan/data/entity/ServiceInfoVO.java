/*
 * Holds the service terms of an item: a quality assurance period and mileage, a return period, a
 * detection code and a yes-or-no flag. Each value is set and read on its own through plain
 * accessors.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

public class ServiceInfoVO implements Serializable {

    /**
     * 质保期
     */
    private Integer qualityAssurancePeriod;
    /**
     * "质保里程",
     */
    private Integer qualityAssuranceMileage;
    /**
     * 包退期",
     */
    private Integer returnPeriod;
    /**
     * "检测报告",
     */
    private Integer itemDetectionCode;
    /**
     * "是否提供过户手续代办服务",
     */
    private boolean ifDoForCustomer;

    @Override
    public String toString() {
        // The text begins with ItemServiceInfoVO rather than this class name, so a search of logs
        // for that prefix finds these objects.
        return "ItemServiceInfoVO{" +
               "qualityAssurancePeriod=" + qualityAssurancePeriod +
               ", qualityAssuranceMileage=" + qualityAssuranceMileage +
               ", returnPeriod=" + returnPeriod +
               ", itemDetectionCode=" + itemDetectionCode +
               ", ifDoForCustomer=" + ifDoForCustomer +
               '}';
    }

    public Integer getQualityAssurancePeriod() {
        return qualityAssurancePeriod;
    }

    public void setQualityAssurancePeriod(Integer qualityAssurancePeriod) {
        this.qualityAssurancePeriod = qualityAssurancePeriod;
    }

    public Integer getQualityAssuranceMileage() {
        return qualityAssuranceMileage;
    }

    public void setQualityAssuranceMileage(Integer qualityAssuranceMileage) {
        this.qualityAssuranceMileage = qualityAssuranceMileage;
    }

    public Integer getReturnPeriod() {
        return returnPeriod;
    }

    public void setReturnPeriod(Integer returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public Integer getItemDetectionCode() {
        return itemDetectionCode;
    }

    public void setItemDetectionCode(Integer itemDetectionCode) {
        this.itemDetectionCode = itemDetectionCode;
    }

    /**
     * The boolean getter uses the is prefix, which is the form bean tools expect for a primitive
     * boolean property.
     */
    public boolean isIfDoForCustomer() {
        return ifDoForCustomer;
    }

    public void setIfDoForCustomer(boolean ifDoForCustomer) {
        this.ifDoForCustomer = ifDoForCustomer;
    }
}
