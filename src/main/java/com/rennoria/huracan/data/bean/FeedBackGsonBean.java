package com.rennoria.huracan.data.bean;

/**
 * Answer to sending feedback.
 */
public class FeedBackGsonBean extends CommonBean {
}
