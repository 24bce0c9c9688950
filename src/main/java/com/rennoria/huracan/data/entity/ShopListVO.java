/*
 * Describes one shop in a list: its numeric id, the boss's phone, its name, a logo URL, a role
 * code and a tag, all held as nullable wrappers or strings.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * Because the class is Serializable, all six fields travel with the object; the Long id and
 * Integer role come back null when no value was set.
 */
public class ShopListVO implements Serializable {

    /**
     * "branchId":"商店的id",
     */
    private Long branchId;

    /**
     * "bossPhone":"老板电话",
     */
    private String bossPhone;

    /**
     * "branchName":"商店名字",
     */
    private String branchName;

    /**
     * "branchLogoUrl":"商店图标",
     */
    private String branchLogoUrl;

    /**
     * "branchRole":"角色",
     */
    private Integer branchRole;

    /**
     * "branchSigh":"标签"
     */
    private String branchSigh;

    @Override
    public String toString() {
        // bossPhone is printed in full, so any log of this toString output carries the phone
        // number.
        return "ShopListVO{" +
               "branchId=" + branchId +
               ", bossPhone='" + bossPhone + '\'' +
               ", branchName='" + branchName + '\'' +
               ", branchLogoUrl='" + branchLogoUrl + '\'' +
               ", branchRole=" + branchRole +
               ", branchSigh='" + branchSigh + '\'' +
               '}';
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public String getBossPhone() {
        return bossPhone;
    }

    public void setBossPhone(String bossPhone) {
        this.bossPhone = bossPhone;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchLogoUrl() {
        return branchLogoUrl;
    }

    public void setBranchLogoUrl(String branchLogoUrl) {
        this.branchLogoUrl = branchLogoUrl;
    }

    /**
     * branchRole is an Integer code with no mapping here to named roles, so callers compare the
     * raw number.
     */
    public Integer getBranchRole() {
        return branchRole;
    }

    public void setBranchRole(Integer branchRole) {
        this.branchRole = branchRole;
    }

    public String getBranchSigh() {
        return branchSigh;
    }

    public void setBranchSigh(String branchSigh) {
        this.branchSigh = branchSigh;
    }
}
