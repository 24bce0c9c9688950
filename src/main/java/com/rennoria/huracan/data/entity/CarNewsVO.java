/*
 * Wraps one private List of CarNewsSummaryVO, stored and returned by reference through its
 * accessors.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

/**
 * 车闻 资讯类型
 */
public class CarNewsVO {
    private List<CarNewsSummaryVO> data;

    public List<CarNewsSummaryVO> getData() {
        return data;
    }

    public void setData(List<CarNewsSummaryVO> data) {
        this.data = data;
    }
}
