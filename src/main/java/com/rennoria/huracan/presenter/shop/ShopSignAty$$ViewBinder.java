/*
 * Copies each of the nine views that ShopSignAty uses out of a view source into that activity's
 * fields, and clears them again. bind looks up each view by id through the ButterKnife finder,
 * passing a field description that the finder uses when it reports a required view it cannot find.
 * It then casts the view to the field's declared type. unbind sets the same fields to null so the
 * target drops its view references, and bind must run before the activity touches any of them.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ShopSignAty$$ViewBinder<T extends com.rennoria.huracan.presenter.shop.ShopSignAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view before the cast; bgView is assigned directly
    // because its field is declared as a plain View.
    View view;
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.layout_picture_save, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.layout_picture_save, "field 'saveLayout'");
    view = finder.findRequiredView(source, R.id.img_shop_sign, "field 'imgShopSign'");
    target.imgShopSign = finder.castView(view, R.id.img_shop_sign, "field 'imgShopSign'");
    view = finder.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo'");
    target.imgShopLogo = finder.castView(view, R.id.img_shop_logo, "field 'imgShopLogo'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'textShopName'");
    target.textShopName = finder.castView(view, R.id.text_shop_name, "field 'textShopName'");
    view = finder.findRequiredView(source, R.id.red_ratingbar, "field 'redRatingbar'");
    target.redRatingbar = finder.castView(view, R.id.red_ratingbar, "field 'redRatingbar'");
    view = finder.findRequiredView(source, R.id.upload, "field 'upload'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'bgView'");
    target.bgView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.userBack = null;
    target.textToolbarCenter = null;
    target.saveLayout = null;
    target.imgShopSign = null;
    target.imgShopLogo = null;
    target.textShopName = null;
    target.redRatingbar = null;
    target.upload = null;
    target.bgView = null;
  }
}
