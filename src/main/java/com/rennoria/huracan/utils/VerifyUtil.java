/*
 * Checks a phone number: it must be exactly eleven digits and nothing else.
 */
package com.rennoria.huracan.utils;

public class VerifyUtil {

    /**
     * 手机号：11 位数字（与新版登录页的规则相同）。
     */
    public static boolean isMobileNO(String mobiles) {
        // A null argument throws NullPointerException.
        return mobiles.matches("\\d{11}");
    }
}
