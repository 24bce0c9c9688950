package com.rennoria.huracan.data.event;

import java.util.ArrayList;

/**
 * EventBus message handing chosen pictures to the page that asked for them; the code names
 * that page, message holds the picture paths (null when none were chosen).
 */
public class EventCarPictureListBean {
    private int code;
    private ArrayList<String> message;

    public EventCarPictureListBean(int code, ArrayList<String> message, boolean success) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<String> getMessage() {
        return message;
    }
}
