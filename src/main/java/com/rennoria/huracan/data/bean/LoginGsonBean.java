package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.UserInfo;

/**
 * Answer carrying the logged-in user and the current shop.
 */
public class LoginGsonBean extends BaseGsonBean<UserInfo> {
}
