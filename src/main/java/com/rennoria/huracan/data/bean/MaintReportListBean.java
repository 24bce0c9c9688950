package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.MaintenanceReportList;

/**
 * Answer carrying a page of maintenance-report orders.
 */
public class MaintReportListBean extends BaseGsonBean<MaintenanceReportList> {
}
