/*
 * Generated binder for BrandDetaislPop's ViewHolder. bind finds the details RecyclerView by
 * resource id and casts it into the holder's field; unbind sets that field back to null.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class BrandDetaislPop$ViewHolder$$ViewBinder<T extends BrandDetaislPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_more_details, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_more_details, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
