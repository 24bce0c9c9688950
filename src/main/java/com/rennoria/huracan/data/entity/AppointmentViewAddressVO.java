/*
 * Holds viewUserName, viewUserGender and viewUserPhone as plain fields, with getters, setters and
 * a toString that prints all three. The gender is a boxed Integer, so it is null when absent, and
 * its codes are not defined in this class. The phone is kept as a String, so leading zeros and
 * symbols survive unchanged.
 */
package com.rennoria.huracan.data.entity;

public class AppointmentViewAddressVO {
    /**
     * 复评地址标签
     */
    private String viewUserName;
    /**
     * 复评地址联系人性别
     */
    private Integer viewUserGender;
    /**
     * 复评地址联系人电话
     */
    private String viewUserPhone;

    @Override
    public String toString() {
        return "AppointmentViewAddressVO{" +
                "viewUserName='" + viewUserName + '\'' +
                ", viewUserGender=" + viewUserGender +
                ", viewUserPhone='" + viewUserPhone + '\'' +
                '}';
    }

    public String getViewUserName() {
        return viewUserName;
    }

    public void setViewUserName(String viewUserName) {
        this.viewUserName = viewUserName;
    }

    public Integer getViewUserGender() {
        return viewUserGender;
    }

    public void setViewUserGender(Integer viewUserGender) {
        this.viewUserGender = viewUserGender;
    }

    public String getViewUserPhone() {
        return viewUserPhone;
    }

    public void setViewUserPhone(String viewUserPhone) {
        this.viewUserPhone = viewUserPhone;
    }
}
