/*
 * Holds one change of a shop's points: the event, the staff member involved, the amount and when
 * it happened.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * One change of a shop's points.
 */
public class PointsDetailsVO {
    private String eventName;
    private String branchClerkName;
    /**
     * Boxed, so a missing amount is null, and unboxing it throws.
     */
    private Integer num;
    /**
     * The getter returns the stored Date itself, not a copy.
     */
    private Date createTime;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getBranchClerkName() {
        return branchClerkName;
    }

    public void setBranchClerkName(String branchClerkName) {
        this.branchClerkName = branchClerkName;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
