/*
 * Connects TestAty to its layout: bind finds the required view with id button, casts it to the
 * field's type and stores it in target.button, and unbind sets that field back to null.
 */
package com.rennoria.huracan.presenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class TestAty$$ViewBinder<T extends com.rennoria.huracan.presenter.TestAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.button = null;
  }
}
