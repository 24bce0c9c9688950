/*
 * Holds further details keyed by itemId: a description, a ServiceInfoVO, an ItemTagVO, a picture
 * list, the owner-change count, emission standard and exterior colour code as boxed Integers, and
 * two expiry Dates. Accessors keep and return references as given, so the Dates and the List can
 * be changed from outside through them. toString prints every field except externalColor.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;
import java.util.List;

public class CarOtherInfoVO {
    private Long itemId;
    private String carDescription;
    private ServiceInfoVO serviceInfo;
    private Integer ownerChangeTimes;
    /**
     * Both expiry dates are null until set, and nothing here compares them with the current date;
     * callers must test for null before formatting them.
     */
    private Date annualInspectionExpiredDate;
    /**
     * emissionStandard is also a boxed Integer on CarBasicVO, so both classes represent it the
     * same way and values can be copied across without conversion.
     */
    private Integer emissionStandard;
    private Date trafficInsuranceExpiredDate;
    private ItemTagVO tag;
    private List<ItemPictureVO> pictures;
    /**
     * A boxed Integer code whose meanings are not defined in this class; null means it was never
     * set.
     */
    private Integer externalColor;

    public Integer getExternalColor() {
        return externalColor;
    }

    public void setExternalColor(Integer externalColor) {
        this.externalColor = externalColor;
    }

    @Override
    public String toString() {
        // externalColor is left out of this output, so logs of this object will not show it.
        return "CarOtherInfoVO{" +
                "itemId=" + itemId +
                ", carDescription='" + carDescription + '\'' +
                ", serviceInfo=" + serviceInfo +
                ", ownerChangeTimes=" + ownerChangeTimes +
                ", annualInspectionExpiredDate=" + annualInspectionExpiredDate +
                ", emissionStandard=" + emissionStandard +
                ", trafficInsuranceExpiredDate=" + trafficInsuranceExpiredDate +
                ", tag=" + tag +
                ", pictures=" + pictures +
                '}';
    }

    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public ServiceInfoVO getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoVO serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public Integer getOwnerChangeTimes() {
        return ownerChangeTimes;
    }

    public void setOwnerChangeTimes(Integer ownerChangeTimes) {
        this.ownerChangeTimes = ownerChangeTimes;
    }

    public Date getAnnualInspectionExpiredDate() {
        return annualInspectionExpiredDate;
    }

    public void setAnnualInspectionExpiredDate(Date annualInspectionExpiredDate) {
        this.annualInspectionExpiredDate = annualInspectionExpiredDate;
    }

    public Integer getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(Integer emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public Date getTrafficInsuranceExpiredDate() {
        return trafficInsuranceExpiredDate;
    }

    public void setTrafficInsuranceExpiredDate(Date trafficInsuranceExpiredDate) {
        this.trafficInsuranceExpiredDate = trafficInsuranceExpiredDate;
    }

    public ItemTagVO getTag() {
        return tag;
    }

    public void setTag(ItemTagVO tag) {
        this.tag = tag;
    }

    public List<ItemPictureVO> getPictures() {
        return pictures;
    }

    public void setPictures(List<ItemPictureVO> pictures) {
        this.pictures = pictures;
    }
}
