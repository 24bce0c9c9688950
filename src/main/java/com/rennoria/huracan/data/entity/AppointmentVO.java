/*
 * Wraps a List of AppointmentSummaryVO in a public data field that is also reachable through its
 * accessors.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

public class AppointmentVO {

    public List<AppointmentSummaryVO> data;

    public List<AppointmentSummaryVO> getData() {
        return data;
    }

    public void setData(List<AppointmentSummaryVO> data) {
        this.data = data;
    }
}
