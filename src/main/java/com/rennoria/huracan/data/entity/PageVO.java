package com.rennoria.huracan.data.entity;

import java.util.ArrayList;

/**
 * A page of a list and the total number of entries.
 */
public class PageVO<T> {
    private ArrayList<T> data;
    private int totalNum;

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
