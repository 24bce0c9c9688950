/*
 * Carries the car-source list filter, as plain int fields, to a new subscription. Being
 * Serializable, the whole object, including every field, travels when it is serialized.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * The filter of the car-source list, handed on to a new subscription.
 */
public class CarConditionBean implements Serializable {
    /**
     * brandId and sourceId have setters but no getters, so this class never reads them; they still
     * travel with the object when it is serialized.
     */
    private int brandId;
    private int series;
    /**
     * Price and age are each a start/end pair. Any values are accepted, so keeping start at most
     * end is up to the caller, and an unset bound reads as 0.
     */
    private int priceStart;
    private int priceEnd;
    private int ageStart;
    private int ageEnd;
    private int sourceId;

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(int priceStart) {
        this.priceStart = priceStart;
    }

    public int getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(int priceEnd) {
        this.priceEnd = priceEnd;
    }

    public int getAgeStart() {
        return ageStart;
    }

    public void setAgeStart(int ageStart) {
        this.ageStart = ageStart;
    }

    public int getAgeEnd() {
        return ageEnd;
    }

    public void setAgeEnd(int ageEnd) {
        this.ageEnd = ageEnd;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
