/*
 * Binds the views of ShopAddressAty for ButterKnife. bind finds each required view by resource id
 * in the source and casts it into the matching package-visible field of the target activity. The
 * description strings name the field in the error ButterKnife raises when a view is missing from
 * the layout. unbind clears the same nine fields so the activity no longer holds the views.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.rennoria.huracan.R;

public class ShopAddressAty$$ViewBinder<T extends ShopAddressAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first looks up the required view and then casts it to the declared field type. A
    // type mismatch fails here, at bind time.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.layout_shop_address, "field 'chooseAddress'");
    target.chooseAddress = finder.castView(view, R.id.layout_shop_address, "field 'chooseAddress'");
    view = finder.findRequiredView(source, R.id.text_shop_address, "field 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.text_shop_address, "field 'shopAddress'");
    view = finder.findRequiredView(source, R.id.text_detail_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.text_detail_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.layout_detail_address, "field 'detailsAddress'");
    target.detailsAddress = finder.castView(view, R.id.layout_detail_address, "field 'detailsAddress'");
    view = finder.findRequiredView(source, R.id.save_content1, "field 'saveText'");
    target.saveText = finder.castView(view, R.id.save_content1, "field 'saveText'");
    view = finder.findRequiredView(source, R.id.layout_picture_save, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.layout_picture_save, "field 'saveLayout'");
  }

  /**
   * Keeps the same field set as bind. A field added to bind without a null here stays referenced
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.textToolbarCenter = null;
    target.mMapView = null;
    target.chooseAddress = null;
    target.shopAddress = null;
    target.editAddress = null;
    target.detailsAddress = null;
    target.saveText = null;
    target.saveLayout = null;
  }
}
