/*
 * Holds one address of the borrower as plain fields: an int type code, a city given as a nullable
 * id and as a name, and free-text details.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

/**
 * An address of the borrower; type 10, 20, 30 as in ApartmentType.
 */
public class ApartmentInfo {
    private int type;
    /**
     * An Integer rather than an int, so a missing city stays null instead of reading as 0.
     */
    private Integer cityId;
    private String cityName;
    private String details;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
