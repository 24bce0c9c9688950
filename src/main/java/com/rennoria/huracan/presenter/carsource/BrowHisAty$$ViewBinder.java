/*
 * Connects the history activity's fields to views in the given source by resource id, and routes
 * clicks on two of those views to the activity's onClick. Each lookup goes through
 * findRequiredView, so bind stops with an exception naming the field if an id is missing from the
 * layout. castView then converts the found view to the field's declared type. bind must run before
 * the activity reads any of these fields, and unbind clears them afterwards.
 */
package com.rennoria.huracan.presenter.carsource;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;

public class BrowHisAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carsource.BrowHisAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so an error for a missing view points straight at
    // the field that needed it.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'hisRecycler'");
    target.hisRecycler = finder.castView(view, R.id.swipe_target, "field 'hisRecycler'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack' and method 'onClick'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once; the clear control below gets the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'delete'");
    target.delete = finder.castView(view, R.id.img_toolbar_common_right, "field 'delete'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
  }

  /**
   * After this runs, all eight view fields are null, so the activity must not touch them again
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.hisRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.shareLayout = null;
    target.delete = null;
    target.centerText = null;
  }
}
