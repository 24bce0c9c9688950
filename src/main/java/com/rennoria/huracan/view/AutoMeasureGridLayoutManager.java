package com.rennoria.huracan.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView that sits inside a row of another list: the grid measures to the height
 * of all its rows and leaves vertical scrolling to the outer list.
 */
public class AutoMeasureGridLayoutManager extends GridLayoutManager {

    public AutoMeasureGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
