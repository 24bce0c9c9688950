/*
 * Shows a full-width dialog docked at the bottom of the screen, with two share targets and a
 * cancel control. onCreate inflates the layout first. initValues then sizes the window, and
 * initView finds the three views and wires their clicks. Cancel dismisses the dialog, and each
 * share target calls the callback stored by its setter. The click handlers call the stored
 * callback directly, so both setters must be called before the user can tap a share target.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rennoria.huracan.R;

import java.util.ArrayList;
import java.util.List;

public class ShareCircleDialog extends Dialog {
    private Context context;
    private LinearLayout shareFri;
    private LinearLayout shareCir;

    private RelativeLayout imgClose;
    private List<String> urlList=new ArrayList<>();
    private OnShareFriClickListener onShareFriClickListener;

    public void setOnShareFriClickListener(OnShareFriClickListener onShareFriClickListener) {
        this.onShareFriClickListener = onShareFriClickListener;
    }

    private OnShareCirClickListener onShareCirClickListener;

    public void setOnShareCirClickListener(OnShareCirClickListener onShareCirClickListener) {
        this.onShareCirClickListener = onShareCirClickListener;
    }

    public interface OnShareFriClickListener {
        void onClick();
    }

    public interface OnShareCirClickListener {
        void onClick();
    }

    /**
     * Uses the caller's theme. The single-argument constructor below uses Theme_Dialog2 instead.
     */
    public ShareCircleDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Kept so initValues can read the display metrics to size the window.
        this.context = context;
    }

    public ShareCircleDialog(Context context) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initValues and initView run, because findViewById
        // only finds views in the content that has been set.
        setContentView(R.layout.layout_share_cir_dialog);
        //设置宽度为全屏
        initValues();
        initView();
    }

    private void initView() {
        // Each lookup is cast to the view type used in the layout; changing the layout's view type
        // means changing the cast too.
        imgClose = (RelativeLayout) findViewById(R.id.layout_share_cancle);
        shareCir = (LinearLayout)findViewById(R.id.layout_wx_circle);
        shareFri = (LinearLayout)findViewById(R.id.layout_wx_fri);
        initListener();
    }

    private void initListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap without dismissing, so the dialog stays open unless the
                // callback closes it.
                onShareCirClickListener.onClick();
            }
        });
        shareFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareFriClickListener.onClick();
            }
        });
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window width is the screen width in pixels and the gravity is bottom, so the dialog
        // spans the screen at its foot; for example, a screen 1080 pixels wide gives a window 1080
        // wide.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
    }
}
