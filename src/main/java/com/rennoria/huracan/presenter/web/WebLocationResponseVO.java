package com.rennoria.huracan.presenter.web;

/**
 * Answer carrying the location (in data, not result).
 */
public class WebLocationResponseVO extends WebResponseVO<Object> {
    private GeoLocationVO data;

    public GeoLocationVO getData() {
        return data;
    }

    public void setData(GeoLocationVO data) {
        this.data = data;
    }
}
