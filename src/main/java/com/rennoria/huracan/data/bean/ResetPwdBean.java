package com.rennoria.huracan.data.bean;

/**
 * Answer to resetting the password.
 */
public class ResetPwdBean extends CommonBean {
}
