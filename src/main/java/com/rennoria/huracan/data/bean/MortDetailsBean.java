package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.MortgageSummaryDetailVO;

/**
 * Answer carrying one mortgage.
 */
public class MortDetailsBean extends BaseGsonBean<MortgageSummaryDetailVO> {
}
