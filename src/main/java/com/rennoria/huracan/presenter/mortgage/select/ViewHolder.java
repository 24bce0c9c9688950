/*
 * Wraps one inflated row view, tags that view with the holder itself, and caches each child view
 * by id after its first findViewById lookup, so rebinding a recycled row skips the search.
 */
package com.rennoria.huracan.presenter.mortgage.select;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row helper for list adapters: keeps the row view and finds its child views once.
 */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        // CommonSelectAdapter.getView gets the holder back with convertView.getTag(); without this
        // tag a recycled row would give a null holder.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
