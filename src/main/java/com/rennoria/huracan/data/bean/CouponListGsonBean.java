package com.rennoria.huracan.data.bean;

/**
 * Answer carrying a page of coupons.
 */
public class CouponListGsonBean extends BaseGsonBean<CouponListBean> {
}
