/*
 * Carries the logged-in user's identity and session token, the branch now in use (shopId, name,
 * sign, type and role), and counts and flags about that branch, as plain fields with getters and
 * setters and no logic. The list of branches in branchVOList sits beside the single current
 * branch, and nothing here keeps the two in step: changing one leaves the other as it was. Every
 * numeric field is boxed and starts out null, so a reader must check for null before unboxing into
 * an int or long.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user and the shop (branch) in use. Kept in the cache, hence Serializable.
 */
public class UserInfo implements Serializable {
    private Long userId;
    private String userName;
    private String phone;
    private String avatar;
    /**
     * The token travels with the rest of the object wherever it is serialized, so it is stored in
     * the cache together with the profile.
     */
    private String token;
    private Long shopId;
    private String branchName;
    private String branchSign;
    private Integer branchType;
    private Integer branchRole;
    /**
     * authStatus and the Integer fields after it are not interpreted anywhere in this class; what
     * each value means is up to the code that sets and reads them.
     */
    private Integer authStatus;
    private Integer branchTotalPoint;
    private Integer couponCount;
    /**
     * The isBiz* fields are Integers rather than booleans, so a reader has to tell null apart from
     * 0 and must not assume only two values occur.
     */
    private Integer isBizLoan;
    private Integer isBizCollateral;
    private Integer isBizMortgage;
    private List<ShopListVO> branchVOList;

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

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchSign() {
        return branchSign;
    }

    public void setBranchSign(String branchSign) {
        this.branchSign = branchSign;
    }

    public Integer getBranchType() {
        return branchType;
    }

    public void setBranchType(Integer branchType) {
        this.branchType = branchType;
    }

    public Integer getBranchRole() {
        return branchRole;
    }

    public void setBranchRole(Integer branchRole) {
        this.branchRole = branchRole;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Integer getBranchTotalPoint() {
        return branchTotalPoint;
    }

    public void setBranchTotalPoint(Integer branchTotalPoint) {
        this.branchTotalPoint = branchTotalPoint;
    }

    public Integer getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }

    public Integer getIsBizLoan() {
        return isBizLoan;
    }

    public void setIsBizLoan(Integer isBizLoan) {
        this.isBizLoan = isBizLoan;
    }

    public Integer getIsBizCollateral() {
        return isBizCollateral;
    }

    public void setIsBizCollateral(Integer isBizCollateral) {
        this.isBizCollateral = isBizCollateral;
    }

    public Integer getIsBizMortgage() {
        return isBizMortgage;
    }

    public void setIsBizMortgage(Integer isBizMortgage) {
        this.isBizMortgage = isBizMortgage;
    }

    public List<ShopListVO> getBranchVOList() {
        return branchVOList;
    }

    /**
     * The given list itself is stored, not a copy, so later changes to it show through
     * getBranchVOList.
     */
    public void setBranchVOList(List<ShopListVO> branchVOList) {
        this.branchVOList = branchVOList;
    }
}
