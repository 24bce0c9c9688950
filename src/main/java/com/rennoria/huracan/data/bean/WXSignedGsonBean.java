package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.WXSignedVO;

/**
 * Answer carrying the signed WeChat Pay request.
 */
public class WXSignedGsonBean extends BaseGsonBean<WXSignedVO> {
}
