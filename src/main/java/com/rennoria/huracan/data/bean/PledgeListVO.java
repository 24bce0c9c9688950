/*
 * Wraps one private ArrayList of CollateralSummaryVO; the setter stores the caller's list itself,
 * so later changes to that list show through getData.
 */
package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CollateralSummaryVO;

import java.util.ArrayList;

public class PledgeListVO {
    private ArrayList<CollateralSummaryVO> data;

    public ArrayList<CollateralSummaryVO> getData() {
        return data;
    }

    public void setData(ArrayList<CollateralSummaryVO> data) {
        this.data = data;
    }
}
