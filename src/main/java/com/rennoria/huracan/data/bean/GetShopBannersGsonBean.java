package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ShopBannerVO;
import java.util.ArrayList;

/**
 * Answer carrying the banners of a shop.
 */
public class GetShopBannersGsonBean extends BaseGsonBean<ArrayList<ShopBannerVO>> {
}
