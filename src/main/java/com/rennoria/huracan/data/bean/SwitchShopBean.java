package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.UserInfo;

/**
 * Answer to switching (or creating) a shop: a new token for that shop.
 */
public class SwitchShopBean extends BaseGsonBean<SwitchShopBean.DataBean> {
    /**
     * The new token, how many days it lasts, and the user in the new shop.
     */
    public static class DataBean {
        private String token;
        private int days;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
