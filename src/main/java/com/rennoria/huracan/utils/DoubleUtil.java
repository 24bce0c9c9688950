/*
 * Returns two decimals when the double's String form has at most one digit after the point,
 * otherwise the full String form.
 */
package com.rennoria.huracan.utils;

public class DoubleUtil {
    public static String DealDouble(double d){
        String str = String.valueOf(d);
        int i = str.length();
        int j = String.valueOf(d).indexOf(".");
        // For 3.5, the length is 3 and the point is at index 1, a difference of 2, giving "3.50".
        // For 3.125 the difference is 4, so "3.125" is returned unchanged.
        if(i-j<=2){
             return String.format("%.2f", d);
        }else{
            return d+"";
        }
    }
}
