package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ShopInfoVO;

/**
 * Answer carrying a shop as buyers see it.
 */
public class ShopInfoBean extends BaseGsonBean<ShopInfoVO> {
}
