/*
 * Each caller reads params by position and type, as agreed with the code that invokes it.
 */
package com.rennoria.huracan.config;

/**
 * 对话框、选择器把结果交回页面的回调，参数个数和类型由各调用处约定（如日期对话框传年、月、日）。
 */
public interface Callback {
    void callback(Object... params);
}
