/*
 * Binds MyFrag2's scrollView field: bind finds the view with id scroll_my in the source, fails if
 * it is missing, casts it and stores it, and unbind sets the field back to null.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;

public class MyFrag2$$ViewBinder<T extends com.rennoria.huracan.presenter.main.MyFrag2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_my, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_my, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
  }
}
