package com.rennoria.huracan.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.huracan.data.entity.BrandVO;

/**
 * Brand list (BrandVO) of ChooseBrandAty, whose subclass draws the rows and letter headers.
 */
public abstract class BrandAdapter1<VH extends RecyclerView.ViewHolder> extends ItemListAdapter<BrandVO, VH> {
}
