package com.rennoria.huracan.data.event;

/**
 * EventBus message: a code saying what happened, a text (e.g. a cropped picture's path) and
 * whether it went well.
 */
public class EventMessageBean {
    private int code;
    private String message;
    private boolean success;

    public EventMessageBean(int code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
