package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.PointList;

/**
 * Answer carrying a page of point records.
 */
public class PointsListBean extends BaseGsonBean<PointList> {
}
