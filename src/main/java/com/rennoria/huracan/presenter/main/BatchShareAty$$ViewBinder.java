/*
 * Binds BatchShareAty's add-button container, back label, toolbar title and right-side image by
 * finding each required view in the source and casting it; unbind nulls the same four fields.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class BatchShareAty$$ViewBinder<T extends BatchShareAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add container is looked up by the layout_carinfo_toolbar_share id, so the activity's
    // layout must contain that id or binding fails.
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.img_toolbar_common_right, "field 'rightImage'");
  }

  @Override
  public void unbind(T target) {
    target.addLayout = null;
    target.userBack = null;
    target.centerText = null;
    target.rightImage = null;
  }
}
