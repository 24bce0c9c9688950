package com.rennoria.huracan.data.bean;

/**
 * Answer to changing a car's basic data.
 */
public class ModifyBasicGson extends CommonBean {
}
