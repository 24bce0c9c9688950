/*
 * Binds the eleven view fields of ApplyCapitalAty. bind looks up each required view by its
 * resource ID in source and casts it to the field's declared type. The quoted description names
 * the field, so a missing or wrongly typed view can be reported against it. unbind sets the same
 * eleven fields back to null. bind must run before the activity touches any of these fields.
 */
package com.rennoria.huracan.presenter.capital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;

public class ApplyCapitalAty$$ViewBinder<T extends com.rennoria.huracan.presenter.capital.ApplyCapitalAty> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are filled in this order: toolbar views, then the empty and no-network views, then
   * the swipe layout and its three children. The activity depends on every one of them, so each
   * lookup uses findRequiredView rather than an optional lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = (TextView) finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyText'");
    target.emptyText = (TextView) finder.castView(view, R.id.text_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = (ImageView) finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'emptyTip'");
    target.emptyTip = (TextView) finder.castView(view, R.id.text_empty_tip, "field 'emptyTip'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = (LinearLayout) finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // swipe_target, swipe_refresh_header and swipe_load_more_footer are the child IDs
    // SwipeToLoadLayout looks for inside its layout. The list, header and footer fields therefore
    // point at the same views that layout drives.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = (TwitterRefreshHeaderView) finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = (ClassicLoadMoreFooterView) finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
  }

  /**
   * After this call, every bound field is null. The activity code must not touch these views again
   * until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.centerText = null;
    target.backView = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
  }
}
