/*
 * Builds its whole red layout in the constructor from the text helper: a title, a message, the
 * 立即领取 button and the 关闭 link, stacked and centred. The button itself does not dismiss the dialog;
 * it only calls the listener set through set0ClickListener, so closing after a tap is left to that
 * listener. 关闭 only dismisses.
 */
package com.rennoria.huracan.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

/**
 * Red-packet pop-up of the home screen: "立即领取" calls the OnGetClickListener (which opens the
 * coupon page and closes the dialog); "关闭" closes it.
 */
public class CouponDialog extends Dialog {
    private OnGetClickListener listener;

    public interface OnGetClickListener {
        void onGet();
    }

    public CouponDialog(Context context) {
        super(context, R.style.Theme_Dialog2);
        // dp values below are multiplied by the screen density. 30 dp at density 2 is 60 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.parseColor("#E8413C"));
        root.setPadding((int) (30 * dp), (int) (30 * dp), (int) (30 * dp), (int) (20 * dp));
        TextView title = text(context, "送您一个红包", 22, Color.WHITE);
        TextView content = text(context, "优惠券已放入红包，领取后可在我的优惠券中查看", 14, Color.WHITE);
        // Spacing between the message and the button: 12 dp above the message and 24 dp below it.
        content.setPadding(0, (int) (12 * dp), 0, (int) (24 * dp));
        TextView get = text(context, "立即领取", 17, Color.parseColor("#E8413C"));
        get.setBackgroundColor(Color.parseColor("#FFE2A8"));
        get.setPadding((int) (40 * dp), (int) (10 * dp), (int) (40 * dp), (int) (10 * dp));
        TextView close = text(context, "关闭", 14, Color.WHITE);
        close.setPadding(0, (int) (16 * dp), 0, 0);
        root.addView(title);
        root.addView(content);
        root.addView(get);
        root.addView(close);
        setContentView(root);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the button does nothing and the dialog stays
                // open.
                if (listener != null) {
                    listener.onGet();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Makes a centred TextView. setTextSize with a plain number reads it as scaled pixels (sp), so
     * the text follows the user's font-size setting.
     */
    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Replaces any earlier listener; passing null makes the button do nothing.
     */
    public void set0ClickListener(OnGetClickListener listener) {
        this.listener = listener;
    }
}
