package com.rennoria.huracan.presenter.web;

/**
 * A page's call: the name of the JavaScript function to answer.
 */
public class CallbackVO {
    private String callback;

    public String getCallback() {
        return callback;
    }
}
