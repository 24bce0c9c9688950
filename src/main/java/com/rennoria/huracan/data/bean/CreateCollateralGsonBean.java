package com.rennoria.huracan.data.bean;

/**
 * Answer to submitting a pledge.
 */
public class CreateCollateralGsonBean extends CommonBean {
}
