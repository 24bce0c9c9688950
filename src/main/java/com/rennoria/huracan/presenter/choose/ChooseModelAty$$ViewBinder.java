/*
 * Connects three views of a ChooseModelAty layout to the activity's fields. bind looks each view
 * up by id, casts it and assigns it, and unbind clears the same three fields.
 */
package com.rennoria.huracan.presenter.choose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ChooseModelAty$$ViewBinder<T extends com.rennoria.huracan.presenter.choose.ChooseModelAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind time
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childbrand_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.childbrand_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.text_toolbar_center, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
  }

  /**
   * Nulls the fields so the activity no longer refers to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbarTitle = null;
    target.userBack = null;
  }
}
