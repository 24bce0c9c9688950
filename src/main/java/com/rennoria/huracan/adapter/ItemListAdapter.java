package com.rennoria.huracan.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, for the letter-grouped pick lists: subclasses make and
 * bind the rows (and their letter headers) from getItem.
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    /** Appends the items after those already held; the caller notifies the change. */
    public void addAll(List<T> list) {
        items.addAll(list);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
