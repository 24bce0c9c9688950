/*
 * Checks how EasyPermissions reports a permission request. onRequestPermissionsResult pairs each
 * name with its grant result by position and calls the receivers with the granted names and then
 * the denied ones. hasPermissions is true only when every named permission is granted.
 */
package com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A request's result reaches the receivers split into the granted and the denied permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyPermissionsTest {

    @Test
    public void resultIsSplitIntoGrantedAndDenied() {
        final List<String> calls = new ArrayList<>();
        // Each callback is recorded as "code granted/denied list", so both the split and the order
        // of the calls can be compared as strings.
        EasyPermissions.PermissionCallbacks receiver = new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                // The request code is passed through unchanged, which is why 7 and 8 appear in the
                // recorded lines.
                calls.add(requestCode + " granted " + perms);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                calls.add(requestCode + " denied " + perms);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }
        };
        // a and c are granted and b is denied, giving one granted call with [a, c] followed by one
        // denied call with [b]. The plain Object among the receivers adds no calls.
        EasyPermissions.onRequestPermissionsResult(7, new String[]{"a", "b", "c"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED},
                new Object(), receiver);
        assertEquals(Arrays.asList("7 granted [a, c]", "7 denied [b]"), calls);

        calls.clear();
        // When nothing is denied, no denied call is made at all, not even with an empty list.
        EasyPermissions.onRequestPermissionsResult(8, new String[]{"a"}, new int[]{PackageManager.PERMISSION_GRANTED}, receiver);
        assertEquals(Collections.singletonList("8 granted [a]"), calls);
    }

    @Test
    public void hasPermissionsNeedsEveryOne() {
        // Only CAMERA is granted on the shadow application, so also asking for
        // WRITE_EXTERNAL_STORAGE makes the check false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(EasyPermissions.hasPermissions(RuntimeEnvironment.getApplication(), Manifest.permission.CAMERA));
        assertFalse(EasyPermissions.hasPermissions(RuntimeEnvironment.getApplication(),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
