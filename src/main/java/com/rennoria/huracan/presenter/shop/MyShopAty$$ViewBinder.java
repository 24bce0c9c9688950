/*
 * Generated binder that connects the fields of a MyShopAty to views found by id, and later clears
 * them. bind looks up each of fifteen ids in source through the Finder and casts each result into
 * the matching field. unbind sets the same fifteen fields to null. bind must run before the
 * activity touches any of these fields, and any use after unbind would throw a
 * NullPointerException.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type bound T lets the binder assign MyShopAty's package-private fields directly, which works
 * only because both classes share a package.
 */
public class MyShopAty$$ViewBinder<T extends com.rennoria.huracan.presenter.shop.MyShopAty> implements ButterKnife.ViewBinder<T> {
  /**
   * The string in each call only names the field for error messages. Lookups run in a fixed order,
   * so the first missing view stops binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent.
    // castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo'");
    target.imgShopLogo = finder.castView(view, R.id.img_shop_logo, "field 'imgShopLogo'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'textShopName'");
    target.textShopName = finder.castView(view, R.id.text_shop_name, "field 'textShopName'");
    view = finder.findRequiredView(source, R.id.text_shop_address, "field 'textShopAddress'");
    target.textShopAddress = finder.castView(view, R.id.text_shop_address, "field 'textShopAddress'");
    view = finder.findRequiredView(source, R.id.text_shop_phone, "field 'textShopPhone'");
    target.textShopPhone = finder.castView(view, R.id.text_shop_phone, "field 'textShopPhone'");
    view = finder.findRequiredView(source, R.id.text_shop_decorate, "field 'textShopDecorate'");
    target.textShopDecorate = finder.castView(view, R.id.text_shop_decorate, "field 'textShopDecorate'");
    view = finder.findRequiredView(source, R.id.layout_shop_logo, "field 'layoutShopLogo'");
    target.layoutShopLogo = finder.castView(view, R.id.layout_shop_logo, "field 'layoutShopLogo'");
    view = finder.findRequiredView(source, R.id.layout_shop_name, "field 'layoutShopName'");
    target.layoutShopName = finder.castView(view, R.id.layout_shop_name, "field 'layoutShopName'");
    view = finder.findRequiredView(source, R.id.layout_shop_phone, "field 'layoutShopPhone'");
    target.layoutShopPhone = finder.castView(view, R.id.layout_shop_phone, "field 'layoutShopPhone'");
    view = finder.findRequiredView(source, R.id.layout_shop_address, "field 'layoutShopAddress'");
    target.layoutShopAddress = finder.castView(view, R.id.layout_shop_address, "field 'layoutShopAddress'");
    view = finder.findRequiredView(source, R.id.layout_shop_decorate, "field 'layoutShopDecorate'");
    target.layoutShopDecorate = finder.castView(view, R.id.layout_shop_decorate, "field 'layoutShopDecorate'");
    // Field names no longer follow the ids from here on (stateLayout for
    // layout_shop_establish_state), so an id and its field must be matched by hand when either
    // changes.
    view = finder.findRequiredView(source, R.id.layout_shop_establish_state, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.layout_shop_establish_state, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.text_shop_establish_state, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.text_shop_establish_state, "field 'stateText'");
    view = finder.findRequiredView(source, R.id.img_myshop_auth_state, "field 'stateImage'");
    target.stateImage = finder.castView(view, R.id.img_myshop_auth_state, "field 'stateImage'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.textToolbarCenter = null;
    target.imgShopLogo = null;
    target.textShopName = null;
    target.textShopAddress = null;
    target.textShopPhone = null;
    target.textShopDecorate = null;
    target.layoutShopLogo = null;
    target.layoutShopName = null;
    target.layoutShopPhone = null;
    target.layoutShopAddress = null;
    target.layoutShopDecorate = null;
    target.stateLayout = null;
    target.stateText = null;
    target.stateImage = null;
  }
}
