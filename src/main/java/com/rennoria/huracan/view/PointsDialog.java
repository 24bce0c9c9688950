/*
 * A dialog with the custom_dialog style that shows the dialog_points layout. It closes only
 * through the text_yes view or the back key.
 */
package com.rennoria.huracan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennoria.huracan.R;

/**
 * 自定义对话框
 */

public class PointsDialog extends AlertDialog implements View.OnClickListener {

    private TextView textYes;

    /**
     * 左边按钮点击的监听器
     */
    private OnCustomDialogClickListener mLeftClickListener;

    /**
     * 右边按钮点击的监听器
     */
    private OnCustomDialogClickListener mRightClickListener;

    private int mLeftColor;
    private int mRightColor;

    private String mContentText;

    private boolean mCloseFromCancel;

    private View mDialogView;

    //默认的dialog的type
    public static final int NORMAL_TYPE = 0;

    public PointsDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public PointsDialog(Context context, int alertType) {
        super(context, R.style.custom_dialog);
        // Back dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_points);
        // Holds the root of the content area set by setContentView above.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        textYes = (TextView) findViewById(R.id.text_yes);
        textYes.setOnClickListener(this);

    }

    public String getContentText() {
        return mContentText;
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public PointsDialog setContentText(String contentText) {
        mContentText = contentText;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only text_yes is registered as a click target, so this is the only case that reaches
            // dismiss.
            case R.id.text_yes:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 自定义dialog上按钮监听
     */
    public interface OnCustomDialogClickListener {
        /**
         * Callback that receives the dialog whose button was clicked.
         */
        void onClick(PointsDialog dialog);
    }
}
