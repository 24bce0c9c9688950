package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * A node of the brand tree (brand, series, year or model) as a car refers to it.
 */
public class BrandCategoryVO implements Serializable {
    private Integer brandCategoryId;
    private String brandCategoryName;

    public Integer getBrandCategoryId() {
        return brandCategoryId;
    }

    public void setBrandCategoryId(Integer brandCategoryId) {
        this.brandCategoryId = brandCategoryId;
    }

    public String getBrandCategoryName() {
        return brandCategoryName;
    }

    public void setBrandCategoryName(String brandCategoryName) {
        this.brandCategoryName = brandCategoryName;
    }
}
