/*
 * Wraps a list of notice entries. The setter accepts only an ArrayList, while the getter returns
 * it typed as a List.
 */
package com.rennoria.huracan.data.entity;

import java.util.ArrayList;
import java.util.List;

public class NoticeVO {

    private List<NoticeListVo> data;

    public List<NoticeListVo> getData() {
        return data;
    }

    public void setData(ArrayList<NoticeListVo> data) {
        this.data = data;
    }
}
