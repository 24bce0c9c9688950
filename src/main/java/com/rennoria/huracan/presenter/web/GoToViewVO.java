package com.rennoria.huracan.presenter.web;

/**
 * A page asks to open a screen of the app (login, auth, coupon, ...).
 */
public class GoToViewVO extends CallbackVO {
    private String view;

    public String getView() {
        return view;
    }
}
