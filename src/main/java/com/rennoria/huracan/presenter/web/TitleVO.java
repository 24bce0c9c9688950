package com.rennoria.huracan.presenter.web;

/**
 * A page asks to set the title.
 */
public class TitleVO extends CallbackVO {
    private String title;

    public String getTitle() {
        return title;
    }
}
