/*
 * Splits coupons into two CouponListVO lists, usable and useless. Both start null, and each setter
 * stores the caller's list reference without copying it.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

public class CareCouponVO {
    private List<CouponListVO> usableList;
    private List<CouponListVO> uselessList;

    public List<CouponListVO> getUselessList() {
        return uselessList;
    }

    public void setUselessList(List<CouponListVO> uselessList) {
        this.uselessList = uselessList;
    }

    public List<CouponListVO> getUsableList() {
        return usableList;
    }

    public void setUsableList(List<CouponListVO> usableList) {
        this.usableList = usableList;
    }
}
