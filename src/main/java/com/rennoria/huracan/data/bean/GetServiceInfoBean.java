package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ItemServiceInfoVO;

/**
 * Answer carrying the service terms of one car.
 */
public class GetServiceInfoBean extends BaseGsonBean<ItemServiceInfoVO> {
}
