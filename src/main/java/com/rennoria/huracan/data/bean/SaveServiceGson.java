package com.rennoria.huracan.data.bean;

/**
 * Answer to saving a car's service terms.
 */
public class SaveServiceGson extends CommonBean {
}
