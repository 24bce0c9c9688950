/*
 * Wraps a single ArrayList of CouponListVO in a public data field that the accessors also read and
 * write.
 */
package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CouponListVO;

import java.util.ArrayList;

public class CouponListBean {

    public ArrayList<CouponListVO> data;

    public ArrayList<CouponListVO> getData() {
        return data;
    }

    public void setData(ArrayList<CouponListVO> data) {
        this.data = data;
    }


}
