package com.rennoria.huracan.presenter.web;

/**
 * A page asks to show a short message.
 */
public class ToastVO extends CallbackVO {
    private String message;

    public String getMessage() {
        return message;
    }
}
