package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * A state as the server names it: a code and its display name. Base of the *StatusVO types.
 */
public class StatusVO implements Serializable {
    private Integer statusCode;
    private String statusName;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
