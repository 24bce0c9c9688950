package com.rennoria.huracan.view.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Supplies a WheelView's item views: each item is inflated from itemResource (NO_RESOURCE: a
 * centred TextView) and its text, getItemText(index), goes into the TextView itemTextResource
 * (NO_RESOURCE: the item view itself). The item at currentItem gets maxsize text, the others
 * minsize. getTestViews() lists the TextViews made so far, so a caller can restyle them.
 */
public abstract class AbstractWheelTextAdapter {

    public static final int NO_RESOURCE = 0;

    private final Context context;
    private final int itemResource;
    private int itemTextResource;
    private final int currentItem;
    private final int maxsize;
    private final int minsize;
    private final ArrayList<View> testViews = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public ArrayList<View> getTestViews() {
        return testViews;
    }

    /**
     * The view of item index; cachedView, if given, is a view this adapter made before and is
     * filled again.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null && itemResource == NO_RESOURCE) {
            TextView plain = new TextView(context);
            plain.setGravity(Gravity.CENTER);
            plain.setPadding(0, 16, 0, 16);
            view = plain;
        } else if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView text = (TextView) (itemTextResource == NO_RESOURCE ? view : view.findViewById(itemTextResource));
        if (cachedView == null) {
            testViews.add(text);
        }
        text.setText(getItemText(index));
        text.setTextSize(index == currentItem ? maxsize : minsize);
        return view;
    }
}
