/*
 * Connects an inflated CareDetailsAty layout to its three view fields. bind looks up each required
 * view by resource id and casts it into centerView, backView and recyclerView. unbind nulls the
 * same three fields so the target no longer holds those views.
 */
package com.rennoria.huracan.presenter.carcare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class CareDetailsAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carcare.CareDetailsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.centerView = null;
    target.backView = null;
    target.recyclerView = null;
  }
}
