package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.EvaluationDetailsVO;

/**
 * Answer carrying a valuation.
 */
public class EvaluationDetailsGsonBean extends BaseGsonBean<EvaluationDetailsVO> {
}
