package com.rennoria.huracan.data.bean;

/**
 * Answer whose data is a number (an id or a count).
 */
public class LongDataGsonBean extends BaseGsonBean<Long> {
}
