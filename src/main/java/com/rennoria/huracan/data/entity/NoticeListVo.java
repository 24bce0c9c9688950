/*
 * Holds one message of a group: its text, the shop and car it concerns, a picture, when it was
 * sent, and what it points to. operationType says how to read operationTarget, and a JSON parser
 * fills the fields through their setters.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * One message of a group. operationType says what operationTarget is (10: a car id, ...).
 */
public class NoticeListVo {
    private String title;
    private String content;
    private String branchName;
    private String itemContent;
    private String picUrl;
    private Date sendTime;
    /**
     * A primitive int, so a missing type reads as 0, which is not one of the listed kinds.
     */
    private int operationType;
    /**
     * Kept as text whatever operationType says it is; for type 10, a car id such as "123" must be
     * converted before it can be used as a number.
     */
    private String operationTarget;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationTarget() {
        return operationTarget;
    }

    public void setOperationTarget(String operationTarget) {
        this.operationTarget = operationTarget;
    }
}
