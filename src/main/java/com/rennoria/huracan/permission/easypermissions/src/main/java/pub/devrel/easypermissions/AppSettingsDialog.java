/*
 * Puts up a two-button alert on the given activity. The positive button opens the system's
 * application-details screen for this app's own package, and the negative button only closes the
 * alert. Builder holds nothing but the activity, and each call to show() builds and shows a new
 * alert.
 */
package com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission was denied for good and offers to open this app's page in the
 * system settings, where it can be granted by hand.
 */
public class AppSettingsDialog {
    private final Activity activity;

    /**
     * Private, so instances come only through Builder.build().
     */
    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("没有所需权限，此功能无法使用。请在设置-应用-权限中打开相应权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" URI built from this app's own package name makes the
                        // settings screen open on this app rather than on the list of all apps.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
