/*
 * Trims trailing zeros and a bare decimal point from number text.
 */
package com.rennoria.huracan.utils;

public class StringUtils {

    /**
     * 去掉小数末尾多余的 0 和小数点："12.50" → "12.5"，"12.0" → "12"，整数不变。
     */
    public static String subZeroAndDot(String s) {
        // Strings with no dot, or whose dot is the first character such as ".50", pass unchanged;
        // "1.00" becomes "1." and then "1".
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }
}
