/*
 * Wires the pledge list screen's views into the activity's fields and releases them again. bind
 * looks up each view by its resource id in the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same twelve fields back to null, which is why the
 * activity's callbacks check some of these fields for null before using them. bind has to run
 * before any code in the activity touches these fields.
 */
package com.rennoria.huracan.presenter.pledge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;

public class PledgeListAty$$ViewBinder<T extends PledgeListAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then castView, and each call is given a text
   * naming the target field. A view that is missing from the layout, or has the wrong class,
   * therefore stops binding with an error that names the field rather than leaving a null field.
   * The order of the lookups does not matter, because each one is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = (TwitterRefreshHeaderView) finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = (ClassicLoadMoreFooterView) finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyText'");
    target.emptyText = (TextView) finder.castView(view, R.id.text_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = (ImageView) finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = (LinearLayout) finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    // The share slot of the toolbar is bound to the plain field layout, and the right-hand toolbar
    // image is bound to image. The activity reuses these two as its add button.
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'layout'");
    target.layout = (RelativeLayout) finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'layout'");
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.img_toolbar_common_right, "field 'image'");
  }

  /**
   * Clears exactly the twelve fields that bind set. Once this has run, any asynchronous callback
   * that reaches the activity finds null views, so such callbacks must check for null before
   * touching them.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.layoutNoNet = null;
    target.userBack = null;
    target.centerView = null;
    target.layout = null;
    target.image = null;
  }
}
