/*
 * Wraps a list of CarSourceSummaryVO entries. The setter keeps the caller's list itself, so later
 * changes to that list show through getData.
 */
package com.rennoria.huracan.data.entity;

import java.util.ArrayList;

public class CarSourceVO {
    private ArrayList<CarSourceSummaryVO> data;

    @Override
    public String toString() {
        return "CarSourceVO{" +
                "data=" + data +
                '}';
    }

    public ArrayList<CarSourceSummaryVO> getData() {
        return data;
    }

    public void setData(ArrayList<CarSourceSummaryVO> data) {
        this.data = data;
    }
}
