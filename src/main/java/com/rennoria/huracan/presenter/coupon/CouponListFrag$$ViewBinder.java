/*
 * Looks up each of the eight views that CouponListFrag marks with @Bind by its resource id and
 * stores it in the matching field. unbind later clears those same fields. The fragment's bound
 * fields therefore hold views only between a bind call and the next unbind call.
 */
package com.rennoria.huracan.presenter.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

// Generated code from Butter Knife. Do not modify!
public class CouponListFrag$$ViewBinder<T extends com.rennoria.huracan.presenter.coupon.CouponListFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent, so the layout
   * must contain every id used here. castView then converts each view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.text_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
  }

  /**
   * Nulling these fields is what lets the fragment's network callbacks spot a torn-down view by
   * testing emptyView for null.
   */
  @Override public void unbind(T target) {
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.layoutNoNet = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
  }
}
