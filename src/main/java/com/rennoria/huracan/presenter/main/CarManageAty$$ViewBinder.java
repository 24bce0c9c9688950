/*
 * Connects CarManageAty's toolbar views to its fields. bind finds each of the four ids in source
 * and casts it to the field's type, and unbind nulls the same four fields, so the activity can use
 * them only between the two calls.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class CarManageAty$$ViewBinder<T extends com.rennoria.huracan.presenter.main.CarManageAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing, bind throws at that lookup and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.img_toolbar_common_right, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
  }

  @Override
  public void unbind(T target) {
    // Any use of these fields after this point sees null.
    target.centerText = null;
    target.userBack = null;
    target.rightImage = null;
    target.shareLayout = null;
  }
}
