package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CarSourceVO;

/**
 * Answer carrying a page of car sources.
 */
public class CarSourceBean extends BaseGsonBean<CarSourceVO> {
}
