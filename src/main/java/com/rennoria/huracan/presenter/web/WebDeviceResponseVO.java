package com.rennoria.huracan.presenter.web;

/**
 * Answer carrying the device.
 */
public class WebDeviceResponseVO extends WebResponseVO<DeviceVO> {
}
