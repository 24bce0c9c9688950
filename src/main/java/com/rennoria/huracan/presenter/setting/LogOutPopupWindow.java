/*
 * Builds its content in code rather than from a layout: a vertical column of two centred white
 * text rows on a background of color f, shown at the bottom at full screen width. The logout row
 * closes the dialog and then runs the listener from setOnLogoutClickListener, if one is set, and
 * the cancel row only closes. The listener is read at click time, so it can be set after
 * construction.
 */
package com.rennoria.huracan.presenter.setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

/**
 * Bottom sheet that confirms logging out: "退出登录" calls the logout listener and closes,
 * "取消" (or a touch outside) only closes.
 */
public class LogOutPopupWindow extends Dialog {
    private View.OnClickListener logoutListener;

    public LogOutPopupWindow(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.f));
        TextView logout = row(context, "退出登录", Color.parseColor("#F04B3C"));
        TextView cancel = row(context, "取消", context.getResources().getColor(R.color.a));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp in pixels, 24 px at density 3.0; the root background shows through this gap above
        // the cancel row.
        params.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        root.addView(logout);
        root.addView(cancel, params);
        setContentView(root);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full screen width in pixels, so the sheet spans edge to edge whatever width the theme
        // gives.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so it is already gone if the
                // listener leaves the screen.
                dismiss();
                if (logoutListener != null) {
                    logoutListener.onClick(v);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static TextView row(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // 15 dp above and below the text sets each row's height; at density 3.0 that is 45 px on
        // each side.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    public void setOnLogoutClickListener(View.OnClickListener listener) {
        logoutListener = listener;
    }
}
