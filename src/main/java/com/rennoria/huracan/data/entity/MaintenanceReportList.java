/*
 * Wraps a list of maintenance order summary rows in a single data field, with a getter, a setter
 * and a toString that prints the whole list.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

public class MaintenanceReportList {

    private List<MaintenanceOrderSummaryVO> data;

    @Override
    public String toString() {
        return "MaintenanceReportList{" +
                "data=" + data +
                '}';
    }

    public List<MaintenanceOrderSummaryVO> getData() {
        return data;
    }

    public void setData(List<MaintenanceOrderSummaryVO> data) {
        this.data = data;
    }
}
