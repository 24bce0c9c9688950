package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.CarNewsVO;

/**
 * Answer carrying a page of car news.
 */
public class CarNewsGsonBean extends BaseGsonBean<CarNewsVO> {
}
