/*
 * Has getters but no setters, so title, description, image link and target link can only be filled
 * by reflection, such as a JSON parser.
 */
package com.rennoria.huracan.presenter.web;

/**
 * A page asks to share a link.
 */
public class ShareItemSummaryWebVO extends CallbackVO {
    private String title;
    private String description;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
