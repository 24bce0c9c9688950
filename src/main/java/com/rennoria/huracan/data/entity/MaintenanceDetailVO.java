/*
 * Groups one maintenance detail view from three parts: a basic-info object, a summary object and a
 * list of per-check records. It holds them and computes nothing. Setters keep the references as
 * given and getters return the same objects, so a change made to an object obtained through a
 * getter shows up in this holder too.
 */
package com.rennoria.huracan.data.entity;

import java.util.List;

public class MaintenanceDetailVO {
    //维保基本信息
    private MaintenanceBasicVO maintenanceBasicVO;

    //点检摘要信息
    private MaintenanceSummaryVO maintenanceSummaryVO;

    //点检详细信息列表
    private List<MaintenanceRecordVO> maintenanceRecordVOs;


    public MaintenanceBasicVO getMaintenanceBasicVO() {
        return maintenanceBasicVO;
    }

    /**
     * Nested parts are printed through their own toString, and a part that was never set prints as
     * the text null.
     */
    @Override
    public String toString() {
        return "MaintenanceDetailVO{" +
                "maintenanceBasicVO=" + maintenanceBasicVO +
                ", maintenanceSummaryVO=" + maintenanceSummaryVO +
                ", maintenanceRecordVOs=" + maintenanceRecordVOs +
                '}';
    }

    public void setMaintenanceBasicVO(MaintenanceBasicVO maintenanceBasicVO) {
        this.maintenanceBasicVO = maintenanceBasicVO;
    }

    public MaintenanceSummaryVO getMaintenanceSummaryVO() {
        return maintenanceSummaryVO;
    }

    public void setMaintenanceSummaryVO(MaintenanceSummaryVO maintenanceSummaryVO) {
        this.maintenanceSummaryVO = maintenanceSummaryVO;
    }

    public List<MaintenanceRecordVO> getMaintenanceRecordVOs() {
        return maintenanceRecordVOs;
    }

    public void setMaintenanceRecordVOs(List<MaintenanceRecordVO> maintenanceRecordVOs) {
        this.maintenanceRecordVOs = maintenanceRecordVOs;
    }
}
