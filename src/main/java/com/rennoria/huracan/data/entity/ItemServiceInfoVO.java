/*
 * Carries an item's after-sale terms: warranty length and mileage, return window, a detection
 * handling code and a flag for handling on the customer's behalf. The numeric terms are boxed
 * Integers, so an absent term is null rather than 0. The flag is a primitive boolean and reads
 * false until set. Unlike the picture and summary classes here, this class is not Serializable.
 */
package com.rennoria.huracan.data.entity;

public class ItemServiceInfoVO {

    // 宝贝ID
    private Long itemId;

    // 质保期限，月为单位
    private Integer qualityAssurancePeriod;

    // 质保里程，万公里为单位
    private Integer qualityAssuranceMileage;

    // 可退换周期，天为单位
    private Integer returnPeriod;

    // 宝贝检测处理编码，参见option表
    private Integer itemDetectionCode;

    // 是否为顾客代为处理
    private boolean ifDoForCustomer;

    /**
     * Prints every field in declaration order; null terms appear as the text null.
     */
    @Override
    public String toString() {
        return "ItemServiceInfoVO{" +
                "itemId=" + itemId +
                ", qualityAssurancePeriod=" + qualityAssurancePeriod +
                ", qualityAssuranceMileage=" + qualityAssuranceMileage +
                ", returnPeriod=" + returnPeriod +
                ", itemDetectionCode=" + itemDetectionCode +
                ", ifDoForCustomer=" + ifDoForCustomer +
                '}';
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Counted in months, so a stored 24 is a two-year warranty.
     */
    public Integer getQualityAssurancePeriod() {
        return qualityAssurancePeriod;
    }

    public void setQualityAssurancePeriod(Integer qualityAssurancePeriod) {
        this.qualityAssurancePeriod = qualityAssurancePeriod;
    }

    /**
     * Counted in units of ten thousand kilometres, so a stored 3 stands for 30,000 km.
     */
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

    /**
     * Only the raw code is kept; no lookup against the option table happens here.
     */
    public Integer getItemDetectionCode() {
        return itemDetectionCode;
    }

    public void setItemDetectionCode(Integer itemDetectionCode) {
        this.itemDetectionCode = itemDetectionCode;
    }

    /**
     * The is-prefix on a primitive boolean gives the bean property name ifDoForCustomer.
     */
    public boolean isIfDoForCustomer() {
        return ifDoForCustomer;
    }

    public void setIfDoForCustomer(boolean ifDoForCustomer) {
        this.ifDoForCustomer = ifDoForCustomer;
    }
}
