/*
 * A shop banner, which adds a numeric id to what BannerVO carries.
 */
package com.rennoria.huracan.data.entity;

/**
 * A banner of a shop.
 */
public class ShopBannerVO extends BannerVO {
    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long bannerId;

    public long getBannerId() {
        return bannerId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }
}
