/*
 * Plain bean of device facts given to a web page: app and OS versions, a device id and a token as
 * strings, and the network type as an int code.
 */
package com.rennoria.huracan.presenter.web;

/**
 * The device as a page sees it.
 */
public class DeviceVO {
    private String appVersion;
    private String osVersion;
    private String deviceId;
    /**
     * Unset, networkType reads 0 while the unset strings read null, so a page can receive either
     * when a setter was skipped.
     */
    private int networkType;
    private String token;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
