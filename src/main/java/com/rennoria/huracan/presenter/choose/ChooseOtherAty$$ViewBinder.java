/*
 * Copies three required views from the activity's layout into its fields, and clears them again.
 * bind looks up each view by resource id and casts it to the field's type; unbind sets the same
 * three fields to null so the activity stops holding the views.
 */
package com.rennoria.huracan.presenter.choose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rennoria.huracan.R;

public class ChooseOtherAty$$ViewBinder<T extends ChooseOtherAty> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the layout lacks this id, ButterKnife fails the bind and names
    // the quoted field in its error.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
    target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.userBack = null;
    target.title = null;
  }
}
