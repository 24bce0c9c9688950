package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ItemStatisticsVO;

/**
 * Answer carrying the shop statistics.
 */
public class FullStatisticBean extends BaseGsonBean<ItemStatisticsVO> {
}
