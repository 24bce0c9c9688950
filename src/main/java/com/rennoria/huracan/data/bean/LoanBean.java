package com.rennoria.huracan.data.bean;

/**
 * Answer to a loan operation.
 */
public class LoanBean extends CommonBean {
}
