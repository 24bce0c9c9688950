package com.rennoria.huracan.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.huracan.data.entity.BrandCategory;

/**
 * Brand list (BrandCategory) of ChooseBrandAty, whose subclass draws the rows and letter headers.
 */
public abstract class BrandAdapter<VH extends RecyclerView.ViewHolder> extends ItemListAdapter<BrandCategory, VH> {
}
