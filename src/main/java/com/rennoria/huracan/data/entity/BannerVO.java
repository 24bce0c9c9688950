/*
 * Holds three strings, pictureUrl, detailUrl and detailTitle, with accessors and a toString that
 * quotes each one. It implements Serializable without declaring serialVersionUID, so the
 * serialization runtime derives one from the class structure, and adding, removing or retyping a
 * field makes earlier serialized instances fail to read.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

public class BannerVO implements Serializable {
    private String pictureUrl;
    private String detailUrl;
    private String detailTitle;

    @Override
    public String toString() {
        return "BannerVO{" +
                "pictureUrl='" + pictureUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", detailTitle='" + detailTitle + '\'' +
                '}';
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }
}
