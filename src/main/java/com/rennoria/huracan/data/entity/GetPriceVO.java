/*
 * Holds the price of a maintenance-history report together with the user's usable points and the
 * banners to show. It is filled through its setters and read through its getters.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

/**
 * Price of a maintenance-history report (in fen), the user's points and the banners.
 */
public class GetPriceVO {
    private String name;
    /**
     * Both prices are boxed, so either can be null, and unboxing a null throws. For example,
     * initialPrice 5000 and finalPrice 3000 mean 50.00 before and 30.00 after.
     */
    private Integer initialPrice;
    private Integer finalPrice;
    private Integer usablePoint;
    /**
     * The getter returns the stored list itself, so changes to it also change this object.
     */
    private List<BannerVO> bannerVOs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(Integer initialPrice) {
        this.initialPrice = initialPrice;
    }

    public Integer getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Integer finalPrice) {
        this.finalPrice = finalPrice;
    }

    public Integer getUsablePoint() {
        return usablePoint;
    }

    public void setUsablePoint(Integer usablePoint) {
        this.usablePoint = usablePoint;
    }

    public List<BannerVO> getBannerVOs() {
        return bannerVOs;
    }

    public void setBannerVOs(List<BannerVO> bannerVOs) {
        this.bannerVOs = bannerVOs;
    }
}
