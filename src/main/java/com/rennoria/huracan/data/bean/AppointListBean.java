package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.AppointmentVO;

/**
 * Answer carrying a page of viewing appointments.
 */
public class AppointListBean extends BaseGsonBean<AppointmentVO> {
}
