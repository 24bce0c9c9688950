/*
 * Builds its whole view in the constructor: a white vertical column with one text item per entry
 * of ITEMS, with the window placed at the top right and 56 dp down. Each item's click handler
 * first closes the dialog and then calls the listener, if one is set, with that item's index in
 * ITEMS.
 */
package com.rennoria.huracan.presenter.carinfo;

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
 * Drop-down menu at the top right of the car page. A tap on an item closes the menu and passes its
 * position to the OnItemClickListener: 0 分享, 1 车辆详情, 2 网页预览, 3 九图分享.
 */
public class CarInfoMenu extends Dialog {
    /**
     * The order of the array sets the positions that listeners receive, so reordering it changes
     * what each position means to callers.
     */
    private static final String[] ITEMS = {"分享", "车辆详情", "网页预览", "九图分享"};
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CarInfoMenu(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ITEMS.length; i++) {
            // The loop counter changes on every pass, so each anonymous listener captures its own
            // final copy of the index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setTextSize(15);
            item.setTextColor(context.getResources().getColor(R.color.a));
            item.setPadding((int) (24 * dp), (int) (12 * dp), (int) (24 * dp), (int) (12 * dp));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the menu is already
                    // closed whatever the listener does next.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            root.addView(item);
        }
        setContentView(root);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        // With TOP gravity, y is an offset from the top edge. At density 3, 56 dp is 168 px.
        lp.y = (int) (56 * dp);
        getWindow().setAttributes(lp);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
