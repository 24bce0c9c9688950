package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.MaintenanceDetailVO;

/**
 * Answer carrying one maintenance-history report.
 */
public class MaintReportDetailsBean extends BaseGsonBean<MaintenanceDetailVO> {
}
