package com.rennoria.huracan.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.huracan.data.entity.CityInfo;

/**
 * Valuation city list (CityInfo) of ChooseCityAty, whose subclass draws the rows and letter headers.
 */
public abstract class EvaCityAdapter<VH extends RecyclerView.ViewHolder> extends ItemListAdapter<CityInfo, VH> {
}
