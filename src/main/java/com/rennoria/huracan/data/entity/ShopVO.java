/*
 * Holds one shop's editable profile as plain fields with getters and setters and no logic of its
 * own, so values go in and out unchanged and any checking is left to the code that fills or reads
 * the object. Java serialization also writes out the banner list and its elements, so they must be
 * serializable too, or writing the object to the cache fails.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop as its owner edits it. Kept in the cache, hence Serializable.
 */
public class ShopVO implements Serializable {
    private Long shopId;
    private String shopName;
    private String shopAddress;
    private String addressDetail;
    /**
     * Latitude and longitude are kept as text, not numbers, so a caller that needs coordinates
     * must parse them and handle null or non-numeric strings.
     */
    private String latitude;
    private String longitude;
    private String phone;
    private String notice;
    private String logoUrl;
    private String branchSign;
    /**
     * A primitive float, so an evaluation that was never set reads as 0 rather than null, unlike
     * the boxed shopId.
     */
    private float evaluation;
    private List<ShopBannerVO> banners;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBranchSign() {
        return branchSign;
    }

    public void setBranchSign(String branchSign) {
        this.branchSign = branchSign;
    }

    public float getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(float evaluation) {
        this.evaluation = evaluation;
    }

    public List<ShopBannerVO> getBanners() {
        return banners;
    }

    /**
     * The given list itself is stored, not a copy, so later changes to that list show through
     * getBanners.
     */
    public void setBanners(List<ShopBannerVO> banners) {
        this.banners = banners;
    }
}
