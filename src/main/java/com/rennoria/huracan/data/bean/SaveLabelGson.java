package com.rennoria.huracan.data.bean;

/**
 * Answer to saving labels or staff data.
 */
public class SaveLabelGson extends CommonBean {
}
