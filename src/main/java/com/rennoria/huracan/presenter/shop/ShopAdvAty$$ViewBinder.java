/*
 * Connects the views of ShopAdvAty's layout to its fields and later drops them. bind looks up each
 * id in the given source, casts the view to the field's type and assigns it. unbind sets the same
 * twelve fields back to null, so the null checks on emptyView and swipeToLoadLayout in
 * ShopAdvAty's network callbacks catch replies that arrive after unbinding.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ShopAdvAty$$ViewBinder<T extends ShopAdvAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the id is absent from the source, and the
   * quoted field description goes into the error. A layout that drops one of these ids therefore
   * fails here at bind time, not later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    // castView casts the found view to the declared type of userBack; a view of another type fails
    // here with the same description.
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'addAdv'");
    target.addAdv = finder.castView(view, R.id.img_toolbar_common_right, "field 'addAdv'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.text_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'emptyTip'");
    target.emptyTip = finder.castView(view, R.id.text_empty_tip, "field 'emptyTip'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
  }

  /**
   * Releases every view reference bind set. After this, code in the target that still runs, such
   * as a late network callback, sees null in these fields.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.textToolbarCenter = null;
    target.addLayout = null;
    target.addAdv = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
  }
}
