/*
 * Fills the eight view fields of ShopShowAty from its layout and clears them again. bind finds
 * each view by id in the source and casts it to the field's declared type, which for logoImage is
 * CircleImageView. The quoted field description is used in the error when an id is missing or the
 * type does not match. unbind nulls exactly the eight fields that bind assigned.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ShopShowAty$$ViewBinder<T extends ShopShowAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several field names differ from their ids, such as centerText from text_toolbar_center and
    // logoImage from img_shopshow, so an id and its field must be renamed as a pair.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.layout_toolbar_my_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.layout_toolbar_my_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.layout_shopshow_establish, "field 'establishLayout'");
    target.establishLayout = finder.castView(view, R.id.layout_shopshow_establish, "field 'establishLayout'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.img_shopshow_local, "field 'localImage'");
    target.localImage = finder.castView(view, R.id.img_shopshow_local, "field 'localImage'");
    view = finder.findRequiredView(source, R.id.text_shopshow_local_desc, "field 'localDescText'");
    target.localDescText = finder.castView(view, R.id.text_shopshow_local_desc, "field 'localDescText'");
    view = finder.findRequiredView(source, R.id.img_shopshow, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.img_shopshow, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.text_shopshow_desc, "field 'shopDescText'");
    target.shopDescText = finder.castView(view, R.id.text_shopshow_desc, "field 'shopDescText'");
  }

  @Override public void unbind(T target) {
    // After this runs, any access to these view fields finds null.
    target.centerText = null;
    target.containerLayout = null;
    target.establishLayout = null;
    target.backView = null;
    target.localImage = null;
    target.localDescText = null;
    target.logoImage = null;
    target.shopDescText = null;
  }
}
