/*
 * Connects the eleven view fields of PointsListAty to views in its layout and clears them again,
 * under ButterKnife's ViewBinder contract. The fields are package-private, so this class has to be
 * in the same package to assign them. bind fills every field, and unbind sets every field back to
 * null.
 */
package com.rennoria.huracan.presenter.points;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class PointsListAty$$ViewBinder<T extends PointsListAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
    target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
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
   * Nulls every bound field so the activity stops referring to its views. The null checks in
   * setEmptyView exist because a late network callback can arrive after this has run.
   */
  @Override
  public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
    target.userBack = null;
    target.title = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
  }
}
