package com.rennoria.huracan.data.bean;

/**
 * Answer telling whether the home pop-up is to be shown.
 */
public class DialogBean extends GetCodeGsonBean {
}
