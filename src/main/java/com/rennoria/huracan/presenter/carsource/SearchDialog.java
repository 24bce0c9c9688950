/*
 * Two-row drop-down menu. Unlike CarInfoMenu, it builds its view in onCreate, so the rows exist
 * only after the dialog is first shown. A tap dismisses the dialog before reporting the row index,
 * 0 or 1, to the listener, if one is set.
 */
package com.rennoria.huracan.presenter.carsource;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

/**
 * Menu that drops from the top right of the car-source screens. Row 0 is "publish a car", row 1
 * "browsing history"; a tap closes the menu and reports the row to the listener.
 */
public class SearchDialog extends Dialog {
    /**
     * The array order fixes the positions that listeners receive.
     */
    private static final String[] ITEMS = {"发布车源", "浏览历史"};
    private OnItemClickListener listener;

    public SearchDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        for (int i = 0; i < ITEMS.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(ITEMS[i]);
            // These padding values are raw pixels, not dp, so the rows look smaller on denser
            // screens.
            item.setPadding(40, 24, 40, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
        // Gravity is set on the window with no y offset, so the menu sits flush with the top right
        // corner.
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
    }

    /**
     * Can be set before or after show(), because the listener field is read only when a row is
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
