package com.rennoria.huracan.data.bean;

/**
 * Answer to logging in: the token and how many days it lasts.
 */
public class LoginGsonNewBean extends BaseGsonBean<LoginGsonNewBean.DataBean> {
    /**
     * The token and how many days it lasts.
     */
    public static class DataBean {
        private String token;
        private int days;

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
    }
}
