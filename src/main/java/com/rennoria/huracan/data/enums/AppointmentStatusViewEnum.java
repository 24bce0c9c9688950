/*
 * Maps the numeric appointment viewing status codes to constants with Chinese labels; valueof
 * turns a stored code into a constant and toString gives the label for a constant's current code,
 * so views can print a status directly.
 */
package com.rennoria.huracan.data.enums;

/**
 * 预约看车状态
 */
public enum AppointmentStatusViewEnum {
    WAIT_CONFIRM(10, "等待处理"),
    CONFIRMED(30,"等待看车"),
    WAIT_USER(35,"等待客户确认"),
    VIEW_FINISHED(40,"已完成"),
    CANCELED(50,"已取消");
    private int status;
    private String desc;

    private AppointmentStatusViewEnum(int status, String desc){
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Unknown codes such as 0 or 20 fall back to WAIT_CONFIRM, so the method never returns null.
     */
    public static AppointmentStatusViewEnum valueof(int type) {
        switch (type) {
            case 10:return WAIT_CONFIRM;
            case 30:return CONFIRMED;
            case 35:return WAIT_USER;
            case 40:return VIEW_FINISHED;
            case 50:return CANCELED;
            default:return WAIT_CONFIRM;
        }
    }

    /**
     * Returns the label instead of the constant name; use name() when the identifier itself is
     * needed.
     */
    public String toString(){
        switch (status) {
            case 10:return WAIT_CONFIRM.desc;
            case 30:return CONFIRMED.desc;
            case 35:return WAIT_USER.desc;
            case 40:return VIEW_FINISHED.desc;
            case 50:return CANCELED.desc;
            default:return WAIT_CONFIRM.desc;
        }
    }


}
