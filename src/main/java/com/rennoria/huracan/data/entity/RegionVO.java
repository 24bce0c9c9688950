/*
 * Holds a province or city as a car refers to it. Being Serializable, it can travel inside a
 * serialized car object.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * A province or city as a car refers to it.
 */
public class RegionVO implements Serializable {
    /**
     * Boxed, so a missing region id is null rather than 0.
     */
    private Integer regionId;
    private String regionName;

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
