package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ShareItemSummaryVO;

/**
 * Answer carrying what is shared for one car.
 */
public class CarShareGsonBean extends BaseGsonBean<ShareItemSummaryVO> {
}
