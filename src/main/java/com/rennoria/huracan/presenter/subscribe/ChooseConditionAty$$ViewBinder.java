/*
 * Connects ChooseConditionAty's three view fields to its layout. bind finds each required view by
 * resource id in the source, casts it, and stores it in the matching field of the target. unbind
 * sets the same three fields back to null so the activity no longer keeps those views.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ChooseConditionAty$$ViewBinder<T extends ChooseConditionAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.centerText = null;
    target.backView = null;
    target.recyclerView = null;
  }
}
