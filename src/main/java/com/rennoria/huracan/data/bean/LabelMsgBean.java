package com.rennoria.huracan.data.bean;

/**
 * Answer to marking a message group read.
 */
public class LabelMsgBean extends CommonBean {
}
