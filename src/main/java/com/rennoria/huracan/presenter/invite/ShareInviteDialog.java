/*
 * Bottom-anchored dialog with three share tiles and a close area. onCreate stretches the window to
 * the full screen width at the bottom, inflates the layout, finds the close area and the tiles,
 * and binds their clicks. Close dismisses the dialog; each tile forwards to the listener given
 * through its setter. The tile handlers read the listener fields at click time, so a setter may be
 * called before or after show, but only before its tile is tapped. onCreate runs only on the first
 * show, so a reused instance keeps its views and bindings.
 */
package com.rennoria.huracan.presenter.invite;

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

/**
 * 邀请分享dialog
 */
public class ShareInviteDialog extends Dialog {
    /**
     * Used only to read display metrics in initValues.
     */
    private Context context;
    private RelativeLayout imgClose;
    private List<String> urlList = new ArrayList<>();
    private LinearLayout shareFri;
    private LinearLayout shareCir;
    private LinearLayout shareQQ;



    private OnShareFriClickListener onShareFriClickListener;
    private OnShareCirClickListener onShareCirClickListener;
    private OnShareQQClickListener onShareQQClickListener;

    /**
     * Uses the Theme_Dialog2 style; the second constructor accepts any theme.
     */
    public ShareInviteDialog(Context context) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
    }

    public ShareInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls return null without it.
        setContentView(R.layout.layout_share_invite_dialog);
        initValues();
        initView();
    }

    private void initView(){
        imgClose = (RelativeLayout) findViewById(R.id.layout_share_cancle);
        shareFri=(LinearLayout)findViewById(R.id.layout_wx_fri);
        shareCir=(LinearLayout)findViewById(R.id.layout_wx_circle);
        shareQQ=(LinearLayout)findViewById(R.id.layout_qq);
        initListener();
    }

    public void setOnShareFriClickListener(OnShareFriClickListener onShareFriClickListener){
        this.onShareFriClickListener=onShareFriClickListener;
    }

    public void setOnShareCirClickListener(OnShareCirClickListener onShareCirClickListener) {
        this.onShareCirClickListener = onShareCirClickListener;
    }

    public void setOnShareQQClickListener(OnShareQQClickListener onShareQQClickListener) {
        this.onShareQQClickListener = onShareQQClickListener;
    }

    /**
     * 设置点击监听
     */
    private void initListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        shareFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnShareFriClickListener must have been called first; the same holds for the
                // two tiles below.
                onShareFriClickListener.onClick();
            }
        });

        shareCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareCirClickListener.onClick();
            }
        });
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareQQClickListener.onClick();
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: on a display 1080 pixels wide the dialog becomes 1080 pixels wide, and the
        // gravity below pins it to the bottom edge.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * 微信好友
     */
    public interface OnShareFriClickListener {
        void onClick();
    }

    /**
     * Callback for the WeChat Moments tile. It takes no arguments, so the handler must get its
     * share data from its own scope.
     */
    public interface OnShareCirClickListener {
        void onClick();
    }

    /**
     * Callback for the QQ tile, forwarded unchanged from the tile's click.
     */
    public interface OnShareQQClickListener {
        void onClick();
    }
}
