package com.rennoria.huracan.data.entity;

/**
 * State of a viewing appointment.
 */
public class AppointmentStatusVO extends StatusVO {
}
