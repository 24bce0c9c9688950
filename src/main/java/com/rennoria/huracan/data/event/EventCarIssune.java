package com.rennoria.huracan.data.event;

/**
 * EventBus message from the car publishing screen once a permission is granted; the code says
 * which picture group's page is to open the picker (233 first group, 234 second).
 */
public class EventCarIssune {
    private int code;

    public EventCarIssune(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
