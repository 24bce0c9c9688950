/*
 * Wires the views of a BatchSourceFrag layout into the fragment's fields and clears them again.
 * bind looks up each id in source through the ButterKnife finder, casts the view to the field's
 * type and assigns it, and unbind sets the same fourteen fields back to null. The fragment can
 * only use these fields after bind and before unbind. The quoted string passed with each id only
 * names the field in the exception raised when that view is missing or has the wrong type.
 */
package com.rennoria.huracan.presenter.main;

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

/**
 * The bound on T lets this one binder serve BatchSourceFrag and any subclass of it, since every
 * assignment goes through the target's fields.
 */
public class BatchSourceFrag$$ViewBinder<T extends com.rennoria.huracan.presenter.main.BatchSourceFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is handed straight to castView for
    // the matching field.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout without
    // one of these ids fails at this step, and fields later in the list stay unset.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyWithImg'");
    // castView casts to the field's declared type, so a view of another class in the layout fails
    // here with an error naming the field.
    target.emptyWithImg = finder.castView(view, R.id.empty_view, "field 'emptyWithImg'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.text_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'emptyTip'");
    target.emptyTip = finder.castView(view, R.id.text_empty_tip, "field 'emptyTip'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
    // SwipeToLoadLayout finds its target, refresh header and load-more footer children by the ids
    // swipe_target, swipe_refresh_header and swipe_load_more_footer, so the three lookups below
    // depend on those same ids.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    // The remaining views are the select-all image, the car count text and the three share
    // actions.
    view = finder.findRequiredView(source, R.id.img_all_select, "field 'allSelect'");
    target.allSelect = finder.castView(view, R.id.img_all_select, "field 'allSelect'");
    view = finder.findRequiredView(source, R.id.text_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.text_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.text_pictures_share, "field 'picturesShare'");
    target.picturesShare = finder.castView(view, R.id.text_pictures_share, "field 'picturesShare'");
    view = finder.findRequiredView(source, R.id.text_circle_share, "field 'circleShare'");
    target.circleShare = finder.castView(view, R.id.text_circle_share, "field 'circleShare'");
    view = finder.findRequiredView(source, R.id.text_cars_share, "field 'carsShare'");
    target.carsShare = finder.castView(view, R.id.text_cars_share, "field 'carsShare'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the old view hierarchy be collected while the fragment object
    // itself lives on.
    target.emptyWithImg = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
    target.allSelect = null;
    target.carNum = null;
    target.picturesShare = null;
    target.circleShare = null;
    target.carsShare = null;
  }
}
