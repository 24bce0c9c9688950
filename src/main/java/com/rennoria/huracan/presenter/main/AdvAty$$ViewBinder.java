/*
 * Finds the ad image and the countdown label in the source view and casts them into AdvAty's
 * imgAdv and tv_countDown fields; unbind sets both back to null.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AdvAty$$ViewBinder<T extends AdvAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing view fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.img_adv, "field 'imgAdv'");
    target.imgAdv = finder.castView(view, R.id.img_adv, "field 'imgAdv'");
    view = finder.findRequiredView(source, R.id.tv_countDown, "field 'tv_countDown'");
    target.tv_countDown = finder.castView(view, R.id.tv_countDown, "field 'tv_countDown'");
  }

  @Override
  public void unbind(T target) {
    target.imgAdv = null;
    target.tv_countDown = null;
  }
}
