/*
 * Wraps a list of mortgage list entries in one data field, which stays null until setData is
 * called.
 */
package com.rennoria.huracan.presenter.mortgage.bean;

import java.util.ArrayList;

public class MortgageListBean {

    public ArrayList<MortgageListVO> data;

    public ArrayList<MortgageListVO> getData() {
        return data;
    }

    public void setData(ArrayList<MortgageListVO> data) {
        this.data = data;
    }

}
