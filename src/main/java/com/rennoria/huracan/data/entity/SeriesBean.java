/*
 * Describes one category entry by its id, name, icon URL and parent category id, using primitive
 * int ids that read as 0 when never set.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

public class SeriesBean implements Serializable {

    /**
     * parentCategoryId links this entry to another category id; when absent it is 0 rather than
     * null.
     */
    private int parentCategoryId;
    private String brandCategoryName;
    private String iconUrl;
    private int brandCategoryId;

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getBrandCategoryName() {
        return brandCategoryName;
    }

    public void setBrandCategoryName(String brandCategoryName) {
        this.brandCategoryName = brandCategoryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getBrandCategoryId() {
        return brandCategoryId;
    }

    public void setBrandCategoryId(int brandCategoryId) {
        this.brandCategoryId = brandCategoryId;
    }
}
