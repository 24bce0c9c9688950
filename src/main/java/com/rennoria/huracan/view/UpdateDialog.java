/*
 * Wraps CustomDialog's button callbacks so that listeners receive this UpdateDialog rather than a
 * plain CustomDialog. Each setter registers an adapter listener that ignores the dialog argument
 * it gets and passes the outer instance instead.
 */
package com.rennoria.huracan.view;

import android.content.Context;

/**
 * The new-version prompt: a CustomDialog (title, update notes, one or two buttons) whose button
 * listeners receive the UpdateDialog.
 */
public class UpdateDialog extends CustomDialog {

    public interface OnCustomDialogClickListener {
        void onClick(UpdateDialog dialog);
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    public void setLeftClickListener(final OnCustomDialogClickListener listener) {
        setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                // UpdateDialog.this is the outer dialog, so the listener gets the concrete type
                // without a cast.
                listener.onClick(UpdateDialog.this);
            }
        });
    }

    public void setRightClickListener(final OnCustomDialogClickListener listener) {
        setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                listener.onClick(UpdateDialog.this);
            }
        });
    }
}
