package com.rennoria.huracan.data.bean;

/**
 * Answer to logging out.
 */
public class LoginOutGsonBean extends CommonBean {
}
