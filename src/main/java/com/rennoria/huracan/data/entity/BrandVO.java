/*
 * A brand offered for a valuation, as a boxed id and a name filled through setters.
 */
package com.rennoria.huracan.data.entity;

/**
 * A brand offered for a valuation.
 */
public class BrandVO {
    /**
     * Boxed, so a brand without an id reads as null, not 0.
     */
    private Integer brandId;
    private String brandName;

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
