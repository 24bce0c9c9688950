package com.rennoria.huracan.presenter.mortgage.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for choice lists: rows are inflated from layoutId and filled by convert, and the
 * adapter keeps the chosen positions (getSelectList) that convert marks. Mode 1 is single choice
 * (a tap replaces the choice), mode 2 multiple choice (a tap adds or removes the row).
 */
public abstract class CommonSelectAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> datas;
    private final int layoutId;
    private final List<Integer> selectList = new ArrayList<>();
    private int mode = 1;

    public CommonSelectAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * selected holds the positions chosen before, as decimal strings ("0", "2").
     */
    public CommonSelectAdapter(Context context, List<T> datas, int layoutId, List<String> selected) {
        this(context, datas, layoutId);
        for (String position : selected) {
            selectList.add(Integer.parseInt(position));
        }
    }

    public abstract void convert(ViewHolder helper, T item);

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<Integer> getSelectList() {
        return selectList;
    }

    /** Records a tap on position as the mode says; the caller notifies the change. */
    public void initNewData(int position) {
        Integer p = position;
        if (mode == 2 && selectList.contains(p)) {
            selectList.remove(p);
            return;
        }
        if (mode != 2) {
            selectList.clear();
        }
        selectList.add(p);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
