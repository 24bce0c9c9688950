// A small working replacement of Bookends, written for this project: wraps a RecyclerView adapter
// and shows header views above and footer views below its rows. Changes of the wrapped adapter's
// data are passed on.
package com.tumblr.bookends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Bookends<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = Integer.MIN_VALUE, FOOTER_TYPE = Integer.MIN_VALUE / 2;
    private final T base;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public Bookends(T base) {
        this.base = base;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        base.registerAdapterDataObserver(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        base.unregisterAdapterDataObserver(observer);
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + base.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int rows = base.getItemCount();
        if (position < headers.size()) return HEADER_TYPE + position;
        if (position >= headers.size() + rows) return FOOTER_TYPE + position - headers.size() - rows;
        return base.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) view = headers.get(viewType - HEADER_TYPE);
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) view = footers.get(viewType - FOOTER_TYPE);
        if (view == null) return base.onCreateViewHolder(parent, viewType);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - headers.size();
        if (row >= 0 && row < base.getItemCount()) base.onBindViewHolder(holder, row);
    }
}
