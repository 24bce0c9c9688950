/*
 * Lists BrandCategory entries by name as plain text rows built in code. Each bind sets the row's
 * text and a click handler, which reports the clicked view and the holder's current adapter
 * position to the listener, if one is set.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.entity.BrandCategory;

import java.util.ArrayList;

/**
 * Rows of the series (child categories) of a brand; a tap reports the row's view and position.
 */
public class BrandDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<BrandCategory> list;
    /**
     * May stay null, or be set after rows are bound, because it is read only at click time.
     */
    private OnItemClickLitener listener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public BrandDetailsAdapter(Context context, ArrayList<BrandCategory> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setTextSize(15);
        row.setTextColor(context.getResources().getColor(R.color.a));
        row.setBackgroundColor(context.getResources().getColor(R.color.white));
        // 15 dp turned into pixels on all four sides. At density 2 that is 30 px.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getBrandCategoryName());
        // A new click handler is made on each bind. The position is read from the holder when the
        // click happens, not taken from the bind argument, so moves after binding still report the
        // current index. It can be RecyclerView.NO_POSITION (-1) if the row was just removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }
}
