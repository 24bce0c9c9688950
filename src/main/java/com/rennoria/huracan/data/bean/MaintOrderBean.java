package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.SubmitOrderResultVO;

/**
 * Answer to placing a maintenance-report order.
 */
public class MaintOrderBean extends BaseGsonBean<SubmitOrderResultVO> {
}
