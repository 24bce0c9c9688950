package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.PledgeSummary;

/**
 * Answer carrying one pledge.
 */
public class PledgeInfoBean extends BaseGsonBean<PledgeSummary> {
}
