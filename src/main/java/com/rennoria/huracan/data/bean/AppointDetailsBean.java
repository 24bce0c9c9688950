package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.AppointmentDetailsVO;

/**
 * Answer carrying one viewing appointment.
 */
public class AppointDetailsBean extends BaseGsonBean<AppointmentDetailsVO> {
}
