/*
 * Returns a fixed package-name string from an instance method.
 */
package com.welvelia.cgtzhttp.utils;

public class ApplicationUtils {
    public String GetApplication() {
        return "com.example.cgtzhttp";
    }
}
