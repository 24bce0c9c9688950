/*
 * Carries the short form of an appointment: a Long id, an item summary, a status object and a
 * submit time, with accessors that store and return the given references directly. It shares these
 * four fields and their types with AppointmentDetailsVO, and AppointmentVO collects instances of
 * it in a list.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

public class AppointmentSummaryVO {
    private Long appointmentId;
    private ItemSummaryVO itemSummary;
    private AppointmentStatusVO appointmentStatus;
    private Date appointmentSubmitTime;

    /**
     * Unlike the toString in AppointmentDetailsVO, this one prints all four fields.
     */
    @Override
    public String toString() {
        return "AppointmentSummaryVO{" +
                "appointmentId=" + appointmentId +
                ", itemSummary=" + itemSummary +
                ", appointmentStatus=" + appointmentStatus +
                ", appointmentSubmitTime=" + appointmentSubmitTime +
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
}
