package com.rennoria.huracan.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.huracan.data.entity.RegionInfo;

/**
 * City list (RegionInfo) of ChooseCityAty, whose subclass draws the rows and letter headers.
 */
public abstract class CityAdapter<VH extends RecyclerView.ViewHolder> extends ItemListAdapter<RegionInfo, VH> {
}
