/*
 * Holds one appointment's full record: a Long id, an item summary, a status object, a clerk, a
 * view address, an evaluation and four Date timestamps, each behind a getter and setter that store
 * and return references unchanged. The Date getters return the stored mutable Date itself, so a
 * caller that modifies it changes this object too. toString prints only a subset of the fields.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * 预约单详情
 */
public class AppointmentDetailsVO {
    private Long appointmentId;
    private ItemSummaryVO itemSummary;
    private AppointmentStatusVO appointmentStatus;
    /**
     * Each of the four Date fields stays null until its setter is called, so code that formats
     * them must check for null first; nothing here checks their order against each other.
     */
    private Date appointmentSubmitTime;
    private Date viewTime;
    private AppointmentViewAddressVO appointmentViewAddress;
    private ClerkVO clerk;
    private Date viewFinishTime;
    private Date appointmentCancelTime;
    private AppointmentEvaluateVO appointmentEvaluate;

    /**
     * The evaluation accessors sit before toString but behave like the others: the reference
     * passed in is stored and handed back as is.
     */
    public AppointmentEvaluateVO getAppointmentEvaluate() {
        return appointmentEvaluate;
    }

    public void setAppointmentEvaluate(AppointmentEvaluateVO appointmentEvaluate) {
        this.appointmentEvaluate = appointmentEvaluate;
    }

    /**
     * Prints appointmentId, itemSummary, appointmentEvaluate, viewFinishTime and
     * appointmentCancelTime only; appointmentStatus, appointmentSubmitTime, viewTime,
     * appointmentViewAddress and clerk do not appear in the output.
     */
    @Override
    public String toString() {
        return "AppointmentDetailsVO{" +
                "appointmentId=" + appointmentId +
                ", itemSummary=" + itemSummary +
                ", appointmentEvaluate=" + appointmentEvaluate +
                ", viewFinishTime=" + viewFinishTime +
                ", appointmentCancelTime=" + appointmentCancelTime +
                '}';
    }

    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public ItemSummaryVO getItemSummary() {
        return itemSummary;
    }

    public void setItemSummary(ItemSummaryVO itemSummary) {
        this.itemSummary = itemSummary;
    }

    public AppointmentStatusVO getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(AppointmentStatusVO appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public Date getAppointmentSubmitTime() {
        return appointmentSubmitTime;
    }

    public void setAppointmentSubmitTime(Date appointmentSubmitTime) {
        this.appointmentSubmitTime = appointmentSubmitTime;
    }

    public Date getViewTime() {
        return viewTime;
    }

    public void setViewTime(Date viewTime) {
        this.viewTime = viewTime;
    }

    public AppointmentViewAddressVO getAppointmentViewAddress() {
        return appointmentViewAddress;
    }

    public void setAppointmentViewAddress(AppointmentViewAddressVO appointmentViewAddress) {
        this.appointmentViewAddress = appointmentViewAddress;
    }

    public ClerkVO getClerk() {
        return clerk;
    }

    public void setClerk(ClerkVO clerk) {
        this.clerk = clerk;
    }

    public Date getViewFinishTime() {
        return viewFinishTime;
    }

    public void setViewFinishTime(Date viewFinishTime) {
        this.viewFinishTime = viewFinishTime;
    }

    public Date getAppointmentCancelTime() {
        return appointmentCancelTime;
    }

    public void setAppointmentCancelTime(Date appointmentCancelTime) {
        this.appointmentCancelTime = appointmentCancelTime;
    }
}
