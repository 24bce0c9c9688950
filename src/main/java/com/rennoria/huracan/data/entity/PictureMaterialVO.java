/*
 * Describes one picture item with a numeric code, a remote URL string, a description and an
 * Android Uri.
 */
package com.rennoria.huracan.data.entity;

import android.net.Uri;

/**
 * All four fields are public, so code can read or write them directly as well as through the
 * accessors. Both paths reach the same field.
 */
public class PictureMaterialVO {
    /**
     * 图片素材编码
     */
    public Integer pictureMaterialCode;

    /**
     * 图片url
     */
    public String pictureUrl;

    /**
     * 图片描述
     */
    public String pictureDescription;

    /**
     * 图片地址uri
     */
    public Uri pictureUri;

    /**
     * The Uri prints through its own toString, while the URL and the description are quoted.
     */
    @Override
    public String toString() {
        return "PictureMaterialVO{" +
                " pictureMaterialCode=" + pictureMaterialCode +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureDescription='" + pictureDescription + '\'' +
                ", pictureUri=" + pictureUri +
                '}';
    }

    public Integer getPictureMaterialCode() {
        return pictureMaterialCode;
    }

    public void setPictureMaterialCode(Integer pictureMaterialCode) {
        this.pictureMaterialCode = pictureMaterialCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureDescription() {
        return pictureDescription;
    }

    public void setPictureDescription(String pictureDescription) {
        this.pictureDescription = pictureDescription;
    }

    /**
     * pictureUri and pictureUrl are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    public Uri getPictureUri() {
        return pictureUri;
    }

    public void setPictureUri(Uri pictureUri) {
        this.pictureUri = pictureUri;
    }
}
