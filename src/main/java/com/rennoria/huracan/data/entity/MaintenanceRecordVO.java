/*
 * Holds one visit in a maintenance-history report: when it happened, the mileage, and what was
 * done and used, as text.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * One visit in a maintenance-history report.
 */
public class MaintenanceRecordVO {
    private Date recordDate;
    /**
     * Boxed, so a visit with no recorded mileage gives null, and unboxing it throws.
     */
    private Integer mileage;
    private String typeInfo;
    private String content;
    /**
     * typeInfo, content and material are free text and are shown as given.
     */
    private String material;

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }
}
