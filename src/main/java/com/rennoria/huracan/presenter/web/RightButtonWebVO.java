package com.rennoria.huracan.presenter.web;

/**
 * A page asks for a button on the right of the title bar; type "share" shares data.
 */
public class RightButtonWebVO extends CallbackVO {
    private String type;
    private String icon;
    private ShareItemSummaryWebVO data;

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public ShareItemSummaryWebVO getData() {
        return data;
    }
}
