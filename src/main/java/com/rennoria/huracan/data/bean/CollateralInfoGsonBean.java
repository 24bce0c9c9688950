package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CollateralInfoVO;

/**
 * Answer carrying one pledge (collateral).
 */
public class CollateralInfoGsonBean extends BaseGsonBean<CollateralInfoVO> {
}
