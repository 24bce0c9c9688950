/*
 * Marks a method with an int request code in value(); runtime retention lets the annotation be
 * read reflectively while the app runs.
 */
package com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    /**
     * Request code of custom permission_icon
     */
    int value();
}
