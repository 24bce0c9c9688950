package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.LoanSummaryVO;
import com.rennoria.huracan.data.entity.PageVO;

/**
 * Answer carrying a page of loans.
 */
public class LoanSummaryGsonBean extends BaseGsonBean<PageVO<LoanSummaryVO>> {
}
