package com.rennoria.huracan.data.bean;

/**
 * Answer to saving a car's basic data; data is the car's id.
 */
public class SaveBasicGson extends BaseGsonBean<Long> {
}
