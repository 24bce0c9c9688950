package com.rennoria.huracan.data.bean;

/**
 * An answer whose data, if any, is read as text.
 */
public class CommonBean extends BaseGsonBean<String> {
}
