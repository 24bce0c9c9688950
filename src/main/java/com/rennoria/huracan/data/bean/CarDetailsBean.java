package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ItemDetailsVO;

/**
 * Answer carrying the details of one car.
 */
public class CarDetailsBean extends BaseGsonBean<ItemDetailsVO> {
}
