/*
 * Connects EntranceAty to its layout for ButterKnife: bind finds the required launchImage view in
 * the source and casts it into the target's field, and unbind sets that field back to null.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class EntranceAty$$ViewBinder<T extends EntranceAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.launchImage, "field 'launchImage'");
    target.launchImage = finder.castView(view, R.id.launchImage, "field 'launchImage'");
  }

  @Override public void unbind(T target) {
    target.launchImage = null;
  }
}
