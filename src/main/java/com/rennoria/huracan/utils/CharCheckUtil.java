/*
 * Both checks use String.matches, which must match the whole string, so "123" fails isTwoNumber
 * and "1.234" or "" fails isDecimalNumbers.
 */
package com.rennoria.huracan.utils;

/**
 * 筛选输入框逐字校验：不合规则的输入会被页面退回上一次的内容。
 */
public class CharCheckUtil {

    /**
     * 价格（万元）：数字，最多两位小数，可以以小数点结尾（正在输入），如 "12"、"3."、"8.25"。
     */
    public static boolean isDecimalNumbers(String s) {
        return s.matches("\\d+(\\.\\d{0,2})?");
    }

    /**
     * 车龄（年）：最多两位数字，空串也可以（清空输入框）。
     */
    public static boolean isTwoNumber(String s) {
        return s.matches("\\d{0,2}");
    }
}
