package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.BannerVO;

/**
 * Answer carrying the start-up advertisement.
 */
public class AdvBean extends BaseGsonBean<AdvBean.DataBean> {
    /**
     * The advertisement: picture, link and title. Kept in the cache, hence a BannerVO.
     */
    public static class DataBean extends BannerVO {
    }
}
