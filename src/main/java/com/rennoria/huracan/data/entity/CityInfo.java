/*
 * A city offered for a valuation, as a boxed id and a name filled through setters.
 */
package com.rennoria.huracan.data.entity;

/**
 * A city offered for a valuation.
 */
public class CityInfo {
    /**
     * Boxed, so a missing id reads as null.
     */
    private Integer cityId;
    private String cityName;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
