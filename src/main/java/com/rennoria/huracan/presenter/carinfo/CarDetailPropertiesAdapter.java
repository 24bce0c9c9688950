/*
 * Shows a list of CarDetailPropertiesBean items as RecyclerView cells built in code. Each cell is
 * a vertical, centred pair of text views: the value on top in larger text and the name below it.
 * The list is held by reference, so later changes to it appear only after the owner calls one of
 * the adapter's notify methods.
 */
package com.rennoria.huracan.presenter.carinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.entity.CarDetailPropertiesBean;

import java.util.List;

/**
 * Cells of the car's key figures (mileage, registration, ...): the value over its name.
 */
public class CarDetailPropertiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CarDetailPropertiesBean> list;

    public CarDetailPropertiesAdapter(Context context, List<CarDetailPropertiesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Turns 10 dp into pixels. On a screen with density 3 that is 30 px of padding at the top
        // and at the bottom.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView value = new TextView(context);
        value.setTextSize(15);
        value.setTextColor(context.getResources().getColor(R.color.a));
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setTextColor(context.getResources().getColor(R.color.d));
        // The order of addView matters: onBindViewHolder finds the value at child 0 and the name
        // at child 1.
        cell.addView(value);
        cell.addView(name);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder, whose item view is a
        // LinearLayout.
        LinearLayout cell = (LinearLayout) holder.itemView;
        ((TextView) cell.getChildAt(0)).setText(list.get(position).getValue());
        ((TextView) cell.getChildAt(1)).setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it without a check.
        return list.size();
    }
}
