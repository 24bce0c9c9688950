/*
 * Binds the fourteen view fields of a ShopEstablishAty to views from its layout, and clears them
 * again. bind looks up each id through the ButterKnife Finder as a required view, then casts it to
 * the field's declared type. unbind sets the same fourteen fields back to null, so the activity's
 * views can be released.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type parameter lets one binder serve ShopEstablishAty or a subclass, writing straight into
 * its package-visible fields.
 */
public class ShopEstablishAty$$ViewBinder<T extends ShopEstablishAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view under the id in source, then cast it. A missing id
   * makes findRequiredView fail, and the quoted field name is used in that error. The field order
   * here has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    // castView returns the view as the field's type, such as TextView, RelativeLayout or
    // ImageView, and the field name string appears in the error if that cast fails.
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.layout_shop_establish_icon, "field 'iconLayout'");
    target.iconLayout = finder.castView(view, R.id.layout_shop_establish_icon, "field 'iconLayout'");
    view = finder.findRequiredView(source, R.id.img_shop_establish_logo, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.img_shop_establish_logo, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.layout_shop_establish_name, "field 'nameLayout'");
    target.nameLayout = finder.castView(view, R.id.layout_shop_establish_name, "field 'nameLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_establish_address, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.layout_shop_establish_address, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.text_shop_establish_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.text_shop_establish_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.text_shop_establish_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.text_shop_establish_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.layout_picture_save, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.layout_picture_save, "field 'saveLayout'");
    view = finder.findRequiredView(source, R.id.save_content1, "field 'saveText'");
    target.saveText = finder.castView(view, R.id.save_content1, "field 'saveText'");
    view = finder.findRequiredView(source, R.id.layout_shop_establish_phone, "field 'phoneLayout'");
    target.phoneLayout = finder.castView(view, R.id.layout_shop_establish_phone, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.text_shop_establish_phone, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.text_shop_establish_phone, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.layout_shop_establish_state, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.layout_shop_establish_state, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.text_shop_establish_state, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.text_shop_establish_state, "field 'stateText'");
  }

  /**
   * Clears exactly the fields bind set, so a target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.centerText = null;
    target.backView = null;
    target.iconLayout = null;
    target.logoImage = null;
    target.nameLayout = null;
    target.addressLayout = null;
    target.nameText = null;
    target.addressText = null;
    target.saveLayout = null;
    target.saveText = null;
    target.phoneLayout = null;
    target.phoneText = null;
    target.stateLayout = null;
    target.stateText = null;
  }
}
