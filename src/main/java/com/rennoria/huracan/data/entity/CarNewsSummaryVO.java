/*
 * Holds one car-news article for a list: its title, summary, author, picture and article links as
 * text, and its creation time. It is filled through its setters and read through its getters.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * One car-news article in a list.
 */
public class CarNewsSummaryVO {
    private String title;
    private String summary;
    private String author;
    private String picUrl;
    private String articleUrl;
    /**
     * The getter returns the stored Date itself, not a copy, so changing the returned Date also
     * changes this article.
     */
    private Date gmtCreated;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public Date getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(Date gmtCreated) {
        this.gmtCreated = gmtCreated;
    }
}
