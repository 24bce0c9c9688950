/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.rennoria.huracan.data.entity;

public class MaintenanceReportVO {
}
