package com.rennoria.huracan.data;

import com.rennoria.huracan.data.bean.BaseGsonBean;
import com.rennoria.huracan.data.entity.GetPriceVO;

/**
 * Answer carrying the report price, points and banners for a VIN.
 */
public class GetPriceGsonBean extends BaseGsonBean<GetPriceVO> {
}
