package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.LoanDetailsVO;

/**
 * Answer carrying one loan.
 */
public class LoanGsonBean extends BaseGsonBean<LoanDetailsVO> {
}
