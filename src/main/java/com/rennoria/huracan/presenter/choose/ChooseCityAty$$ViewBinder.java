/*
 * Connects ChooseCityAty's view fields to views in its inflated layout, and clears them again.
 * bind looks up five ids through the ButterKnife finder, casts each view to its field's type and
 * assigns it straight into the target. unbind sets the same five fields to null, so the activity
 * no longer holds those views. These direct assignments need the target fields to stay
 * non-private.
 */
package com.rennoria.huracan.presenter.choose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.CustomLetterListView;

public class ChooseCityAty$$ViewBinder<T extends com.rennoria.huracan.presenter.choose.ChooseCityAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout being bound. Each of these five ids must therefore exist in that layout.
    view = finder.findRequiredView(source, R.id.provinceRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.provinceRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.provinceLetterView, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.provinceLetterView, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.selectIndexTxt, "field 'selectText'");
    target.selectText = finder.castView(view, R.id.selectIndexTxt, "field 'selectText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.letterListView = null;
    target.selectText = null;
    target.userBack = null;
    target.centerView = null;
  }
}
