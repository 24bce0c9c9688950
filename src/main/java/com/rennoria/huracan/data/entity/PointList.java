/*
 * Wraps a list of points detail entries in a single data field, with a plain getter and setter.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

public class PointList {
    private List<PointsDetailsVO> data;

    public List<PointsDetailsVO> getData() {
        return data;
    }

    public void setData(List<PointsDetailsVO> data) {
        this.data = data;
    }
}
