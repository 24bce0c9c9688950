package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CareCouponVO;

/**
 * Answer carrying the usable and unusable coupons for a report.
 */
public class CareCouponBean extends BaseGsonBean<CareCouponVO> {
}
