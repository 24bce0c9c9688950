package com.rennoria.huracan.data.bean;

/**
 * Answer carrying the signed Alipay order string.
 */
public class SignedOrderBean extends CommonBean {
}
