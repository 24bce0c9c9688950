/*
 * Dialog with a title, a left button and an optional right button. The texts are supplied only
 * through the four-argument constructor and applied once in onCreate. There are no setters, so
 * texts cannot change after construction. Each button tap calls its listener with no argument and
 * does not dismiss the dialog. The window spans the full screen width, centred.
 */
package com.rennoria.huracan.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

public class CustomDialog extends Dialog {
    private Context context;
    private String titleString;
    private String mLeftText;
    private String mRightText;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private TextView leftText;
    private TextView rightText;
    private TextView titleView;
    private View lineView;
    private OnCustomDialogLeftClickListener onCustomDialogLeftClickListener;
    private OnCustomDialogRightClickListener onCustomDialogRightClickListener;

    /**
     * Listeners are read at click time, so they can be set before or after the dialog is shown.
     */
    public void setOnCustomDialogLeftClickListener(OnCustomDialogLeftClickListener onCustomDialogLeftClickListener) {
        this.onCustomDialogLeftClickListener = onCustomDialogLeftClickListener;
    }

    public void setOnCustomDialogRightClickListener(OnCustomDialogRightClickListener onCustomDialogRightClickListener) {
        this.onCustomDialogRightClickListener = onCustomDialogRightClickListener;
    }

    /**
     * The texts are only stored here and reach the views in initView. A null right text hides the
     * right button.
     */
    public CustomDialog(Context context, String titleString, String mLeftText, String mRightText) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.titleString = titleString;
        this.mLeftText = mLeftText;
        this.mRightText = mRightText;
    }

    /**
     * This constructor leaves the title and both texts null. The title and left button therefore
     * show empty text, and the right button is hidden.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, whose findViewById lookups depend on it.
        setContentView(R.layout.layout_custom_dialog);
        initValues();
        initView();
    }

    private void initValues() {
        Window window = CustomDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.text_custom_dialog_title);
        leftLayout = (RelativeLayout) findViewById(R.id.layout_custom_dialog_left);
        rightLayout = (RelativeLayout) findViewById(R.id.layout_custom_dialog_right);
        leftText = (TextView) findViewById(R.id.text_left);
        rightText = (TextView) findViewById(R.id.text_right);
        lineView = findViewById(R.id.view_line);
        // TextView treats a null text as empty, so a null title or left text gives a blank label
        // rather than an error.
        titleView.setText(titleString);
        leftText.setText(mLeftText);
        // Without right text the dialog shows only the left button
        if (mRightText == null) {
            // The divider is hidden along with the button, so no stray line remains beside the
            // left button.
            rightLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            rightText.setText(mRightText);
        }
        // Neither button dismisses the dialog; the listener must do that if needed.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomDialogLeftClickListener != null) {
                    onCustomDialogLeftClickListener.onClick();
                }
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomDialogRightClickListener != null) {
                    onCustomDialogRightClickListener.onClick();
                }
            }
        });
    }

    /**
     * Left-button callback, called with no arguments.
     */
    public interface OnCustomDialogLeftClickListener {
        void onClick();
    }

    public interface OnCustomDialogRightClickListener {
        void onClick();
    }
}
