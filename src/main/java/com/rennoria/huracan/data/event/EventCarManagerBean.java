package com.rennoria.huracan.data.event;

/**
 * EventBus message telling list pages to reload; the code names the list (3360 cars, ...).
 */
public class EventCarManagerBean {
    private int code;
    private boolean success;

    public EventCarManagerBean(int code, boolean success) {
        this.code = code;
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
