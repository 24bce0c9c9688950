package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CarBasicVO;

/**
 * Answer carrying the basic data of one car.
 */
public class CarBasicInfoBean extends BaseGsonBean<CarBasicVO> {
}
