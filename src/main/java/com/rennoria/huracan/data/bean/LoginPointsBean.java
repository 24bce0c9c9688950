package com.rennoria.huracan.data.bean;

/**
 * Answer whose data is the points earned.
 */
public class LoginPointsBean extends BaseGsonBean<Integer> {
}
