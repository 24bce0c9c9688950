package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.PageVO;
import com.rennoria.huracan.data.entity.ShopListVO;

/**
 * Answer carrying a page of the user's shops.
 */
public class ShopListBean extends BaseGsonBean<PageVO<ShopListVO>> {
}
