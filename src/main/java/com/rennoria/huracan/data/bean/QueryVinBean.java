package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.QueryVO;

/**
 * Answer carrying the price of a maintenance report for a VIN.
 */
public class QueryVinBean extends BaseGsonBean<QueryVO> {
}
