package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CarOtherInfoVO;

/**
 * Answer carrying the further data of one car.
 */
public class CarOtherInfoBean extends BaseGsonBean<CarOtherInfoVO> {
}
