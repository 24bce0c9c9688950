/*
 * Binds an EntranceAty's launchImage field to the view with id launchImage, requiring that view to
 * exist, and sets the field back to null on unbind.
 */
package com.rennoria.huracan;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class EntranceAty$$ViewBinder<T extends com.rennoria.huracan.EntranceAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.launchImage, "field 'launchImage'");
    target.launchImage = finder.castView(view, R.id.launchImage, "field 'launchImage'");
  }

  @Override public void unbind(T target) {
    target.launchImage = null;
  }
}
