/*
 * Builds the dialog in code: a white padded panel with a title, one text line summing up the
 * filter in use, and right-aligned cancel and subscribe buttons. The constructor lays out the
 * views and then calls updateData, which stores the filter map and condition in fields and fills
 * the text line. The subscribe listener reads those fields only when clicked, so a later
 * updateData call changes what is sent without rebuilding the dialog. Cancel only dismisses.
 */
package com.rennoria.huracan.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.entity.CarConditionBean;
import com.rennoria.huracan.data.entity.SerializableHashMap;
import com.rennoria.huracan.presenter.subscribe.AddSubAty;

import java.util.Map;

/**
 * Offers to subscribe to the car-source filter in use: shows its brand, price and age, and
 * "订阅" opens AddSubAty filled from it (the same extras as the subscribe button of SourceMagFrag).
 */
public class SubscribeDialog extends Dialog {
    /**
     * Not final because updateData replaces both fields; the subscribe click reads whichever
     * values were stored last.
     */
    private Map<String, String> siftMap;
    private CarConditionBean condition;
    private final TextView contentView;

    public SubscribeDialog(final Context context, Map<String, String> siftMap, CarConditionBean condition) {
        super(context, R.style.Theme_Dialog2);
        // Density turns dp into pixels: 20 dp on a density-2 screen gives 40 px, and the int casts
        // below drop any fraction.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (10 * dp));
        TextView title = new TextView(context);
        title.setText("订阅当前筛选条件");
        title.setTextSize(17);
        title.setTextColor(context.getResources().getColor(R.color.a));
        contentView = new TextView(context);
        contentView.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        contentView.setTextColor(context.getResources().getColor(R.color.c));
        LinearLayout buttons = new LinearLayout(context);
        // Gravity.END pushes both buttons to the trailing edge, cancel first and subscribe after
        // it.
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, "取消", dp);
        TextView subscribe = button(context, "订阅", dp);
        buttons.addView(cancel);
        buttons.addView(subscribe);
        root.addView(title);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        // Must come after contentView is created, since updateData writes into it; it also sets
        // the fields that the subscribe click uses. siftMap must not be null here, as updateData
        // calls get on it.
        updateData(siftMap, condition);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is wrapped so it can travel in the Bundle as a Serializable under
                // "siftMap"; the condition goes as its own extra, "carCondition".
                SerializableHashMap map = new SerializableHashMap();
                map.setSiftMap(SubscribeDialog.this.siftMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("siftMap", map);
                Intent intent = new Intent(context, AddSubAty.class);
                intent.putExtra("isSource", true);
                intent.putExtra("carCondition", SubscribeDialog.this.condition);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Dismissed after startActivity, so the dialog is gone when the user comes back.
                dismiss();
            }
        });
    }

    /**
     * Builds a plain text button with 16 dp side padding and 10 dp top and bottom padding; the
     * caller adds the click listener.
     */
    private static TextView button(Context context, String text, float dp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(context.getResources().getColor(R.color.base));
        view.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        return view;
    }

    /** Takes the filter now in use; brand, price and age that are set are listed, else "不限". */
    public void updateData(Map<String, String> siftMap, CarConditionBean condition) {
        this.siftMap = siftMap;
        this.condition = condition;
        StringBuilder text = new StringBuilder();
        // Fixed order brand, price, age; a key that is missing or maps to null is skipped. With
        // brand "A", no price and age "C", the text becomes "A  C", joined by two spaces.
        for (String key : new String[]{"brand", "price", "age"}) {
            String value = siftMap.get(key);
            if (value != null) {
                text.append(text.length() > 0 ? "  " : "").append(value);
            }
        }
        // When none of the three keys has a value, the builder stays empty and "不限" is shown
        // instead.
        contentView.setText(text.length() > 0 ? text : "不限");
    }
}
