package com.rennoria.huracan.data.bean;

/**
 * Answer carrying a page of pledges.
 */
public class PledgeListGsonBean extends BaseGsonBean<PledgeListVO> {
}
