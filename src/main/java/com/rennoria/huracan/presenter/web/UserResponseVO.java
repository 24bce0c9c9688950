/*
 * Plain bean of the current user for a web page; every accessor only reads or writes its field,
 * with no checks.
 */
package com.rennoria.huracan.presenter.web;

/**
 * The logged-in user as a page sees it; login is false when nobody is logged in.
 */
public class UserResponseVO {
    /**
     * A boolean that is false until set, so a fresh instance already reports that nobody is logged
     * in.
     */
    private boolean login;
    /**
     * userId and shopId are Long and stay null until set, which a page can tell apart from 0.
     */
    private Long userId;
    private String userName;
    private String phone;
    private String avatar;
    /**
     * The token is kept as given; this bean neither checks nor formats it.
     */
    private String token;
    private Long shopId;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
