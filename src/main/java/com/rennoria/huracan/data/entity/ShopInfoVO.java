/*
 * Holds a shop as buyers see it: its id, name, kind, logo, phone, notice, address, map position
 * and a list of its cars. It is filled through its setters and read through its getters, and it
 * makes no checks on any value.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

/**
 * A shop as buyers see it, with its cars. shopType 10 and 20 are the two kinds of shop.
 */
public class ShopInfoVO {
    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long shopId;
    private String shopName;
    /**
     * Boxed, so a missing kind is null; comparing it with 10 or 20 through equals avoids the
     * NullPointerException that unboxing would throw.
     */
    private Integer shopType;
    private String logoUrl;
    private String phone;
    private String notice;
    private String shopAddress;
    /**
     * Latitude and longitude are Strings, so they must be parsed, for example "31.23" to 31.23,
     * before any map use, and a missing value is null.
     */
    private String latitude;
    private String longitude;
    /**
     * The getter returns the stored list itself, which may be null when the answer has no cars.
     */
    private List<CarSourceSummaryVO> itemSummaryList;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getShopType() {
        return shopType;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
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

    public List<CarSourceSummaryVO> getItemSummaryList() {
        return itemSummaryList;
    }

    public void setItemSummaryList(List<CarSourceSummaryVO> itemSummaryList) {
        this.itemSummaryList = itemSummaryList;
    }
}
