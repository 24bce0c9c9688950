package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ShopVO;

/**
 * Answer carrying one shop.
 */
public class ShopGsonBean extends BaseGsonBean<ShopVO> {
}
