/*
 * Holds one contact of the borrower as a type code plus name and phone strings; nothing checks
 * that type is 10, 20 or 30, and it reads 0 until set.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

/**
 * A contact person of the borrower; type 10, 20, 30 as in RelativeType.
 */
public class RelativeInfo {
    private int type;
    private String name;
    private String phone;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
