/*
 * Describes one slot of a car picture carousel: a position code, a remote URL and a local Uri for
 * the image, a description, a placeholder icon name, a banner id and a target link. The fields are
 * public and also have getters and setters, so code may assign them directly. Nothing here ties
 * pictureUrl and pictureUri together.
 */
package com.rennoria.huracan.data.entity;

import android.net.Uri;

/**
 * 车源图片轮播图
 */
public class ItemPictureBannerVO {
    /** 图片位置code 【ItemPicturePositionType】 **/
    public Integer picturePositionCode;
    /** 图片url **/
    public String pictureUrl;
    /** 图片描述 （占位/distance/幸福保险照片） **/
    public String pictureDescription;
    /** filepath（DraftDataSource） **/
    public Uri pictureUri;
    /** 占位图图标 Theme_Icon_Default***/
    public String themeString;
    /** 轮播图id **/
    public Long bannerId;
    /** 跳转链接 **/
    public String detailUrl;

    /**
     * Builds the text from every field. pictureUri prints through Uri.toString, null fields appear
     * as null, and the String fields are wrapped in single quotes.
     */
    @Override
	public String toString() {
		return "ItemPictureBannerVO{" +
                "picturePositionCode=" + picturePositionCode +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureDescription='" + pictureDescription + '\'' +
                ", pictureUri=" + pictureUri +
                ", themeString='" + themeString + '\'' +
                ", bannerId=" + bannerId +
                ", detailUrl='" + detailUrl + '\'' +
                '}';
	}

    public String getDetailUrl() {
        return detailUrl;
    }


    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * picturePositionCode is an Integer code from the position type named on the field; nothing
     * here checks it, and an unset code returns null.
     */
    public Integer getPicturePositionCode() {
        return picturePositionCode;
    }

    public void setPicturePositionCode(Integer picturePositionCode) {
        this.picturePositionCode = picturePositionCode;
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

    public Uri getPictureUri() {
        return pictureUri;
    }

    public void setPictureUri(Uri pictureUri) {
        this.pictureUri = pictureUri;
    }

    public String getThemeString() {
        return themeString;
    }

    public void setThemeString(String themeString) {
        this.themeString = themeString;
    }

    public Long getBannerId() {
        return bannerId;
    }

    public void setBannerId(Long bannerId) {
        this.bannerId = bannerId;
    }
}
