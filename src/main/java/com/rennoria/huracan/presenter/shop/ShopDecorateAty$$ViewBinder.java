/*
 * Copies each of the nine views of a ShopDecorateAty layout into the activity's matching field,
 * and clears them again. bind looks up every view by id in the given source through the finder,
 * then casts it to the field's type. The quoted field description is what the error names when an
 * id is missing or has the wrong type. unbind sets the same nine fields to null, so the activity
 * must not touch them after that.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ShopDecorateAty$$ViewBinder<T extends ShopDecorateAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up first and cast second. If a lookup fails, the exception stops bind
    // there and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.img_shop_sign, "field 'imgShopSign'");
    target.imgShopSign = finder.castView(view, R.id.img_shop_sign, "field 'imgShopSign'");
    view = finder.findRequiredView(source, R.id.layout_shop_sign, "field 'layoutShopSign'");
    target.layoutShopSign = finder.castView(view, R.id.layout_shop_sign, "field 'layoutShopSign'");
    view = finder.findRequiredView(source, R.id.text_adv, "field 'textAdv'");
    target.textAdv = finder.castView(view, R.id.text_adv, "field 'textAdv'");
    view = finder.findRequiredView(source, R.id.layout_adv, "field 'layoutAdv'");
    target.layoutAdv = finder.castView(view, R.id.layout_adv, "field 'layoutAdv'");
    view = finder.findRequiredView(source, R.id.text_shop_notice, "field 'textShopNotice'");
    target.textShopNotice = finder.castView(view, R.id.text_shop_notice, "field 'textShopNotice'");
    // The field saveLayout is filled from the id layout_picture_save, so renaming either side
    // means changing the pair together.
    view = finder.findRequiredView(source, R.id.layout_picture_save, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.layout_picture_save, "field 'saveLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_notice, "field 'layoutShopNotice'");
    target.layoutShopNotice = finder.castView(view, R.id.layout_shop_notice, "field 'layoutShopNotice'");
  }

  @Override public void unbind(T target) {
    // Nulls, one for one, exactly the fields that bind assigned, which drops the activity's
    // references to the views.
    target.userBack = null;
    target.textToolbarCenter = null;
    target.imgShopSign = null;
    target.layoutShopSign = null;
    target.textAdv = null;
    target.layoutAdv = null;
    target.textShopNotice = null;
    target.saveLayout = null;
    target.layoutShopNotice = null;
  }
}
