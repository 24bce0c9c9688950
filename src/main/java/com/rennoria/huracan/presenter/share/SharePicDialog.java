/*
 * Shows a full-width dialog docked at the bottom with a close control and two choices, single
 * share and multi share. Each choice calls the callback the caller has registered through its
 * setter. onCreate inflates the layout, applies the window width and gravity in initValues, then
 * looks up the views in initView and attaches their click handlers. Close dismisses the dialog;
 * the two choices leave it open.
 */
package com.rennoria.huracan.presenter.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennoria.huracan.R;

public class SharePicDialog extends Dialog {
    private Context context;
    private LinearLayout shareDuoci;
    private LinearLayout shareDanci;
    private ImageView imgClose;


    private OnShareSingleClickListener onShareSingleClickListener;

    public void setOnShareSingleClickListener(OnShareSingleClickListener onShareSingleClickListener) {
        this.onShareSingleClickListener = onShareSingleClickListener;
    }

    private OnShareMultiClickListener onShareMultiClickListener;

    public void setOnShareMultiClickListener(OnShareMultiClickListener onShareMultiClickListener) {
        this.onShareMultiClickListener = onShareMultiClickListener;
    }

    public interface OnShareSingleClickListener {
        void onClick();
    }

    public interface OnShareMultiClickListener {
        void onClick();
    }

    public SharePicDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Falls back to Theme_Dialog2 when the caller gives no theme.
     */
    public SharePicDialog(Context context) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before initView, which finds the three views in this layout.
        setContentView(R.layout.layout_sharepics_dialog);
        initValues();
        initView();
    }

    private void initView() {
        imgClose = (ImageView) findViewById(R.id.image_close);
        // The danci view routes to the single-share callback, and the duoci view routes to the
        // multi-share callback.
        shareDanci = (LinearLayout)findViewById(R.id.layout_danci);
        shareDuoci = (LinearLayout)findViewById(R.id.layout_duoci);
        initListener();
    }

    private void initListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareDanci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called directly, so setOnShareSingleClickListener must have been
                // called before the user taps this option.
                onShareSingleClickListener.onClick();
            }
        });
        shareDuoci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise, setOnShareMultiClickListener must be set before the user taps this
                // option.
                onShareMultiClickListener.onClick();
            }
        });
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen width in pixels becomes the window width, and the bottom gravity keeps the
        // dialog at the foot of the screen.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
