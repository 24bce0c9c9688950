/*
 * Looks up each view that CarSourceFrag uses by resource id, stores it in the fragment's
 * package-visible fields, and clears those fields again on unbind. bind must run after the
 * fragment's layout exists. The null checks in CarSourceFrag's network callbacks rely on unbind
 * having set these fields to null.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rennoria.huracan.R;

/**
 * Implements ButterKnife's ViewBinder for any CarSourceFrag subtype, so bind and unbind write the
 * target's fields directly.
 */
public class CarSourceFrag$$ViewBinder<T extends CarSourceFrag> implements ViewBinder<T> {
  /**
   * Each id goes through findRequiredView and then castView. The quoted field description is what
   * ButterKnife's Finder puts in the error it raises when a required view is missing or has the
   * wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_toolbar_search_container, "field 'toolBarContainer'");
    target.toolBarContainer = finder.castView(view, R.id.layout_toolbar_search_container, "field 'toolBarContainer'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.btn_cancel, "field 'cancel'");
    // The btn_commit view is stored in the field named menu, and the description string names menu
    // to match.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'menu'");
    target.menu = finder.castView(view, R.id.btn_commit, "field 'menu'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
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
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edit, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
  }

  /**
   * Sets to null each of the fourteen fields that bind filled, in the same order. Listeners
   * already set on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.toolBarContainer = null;
    target.cancel = null;
    target.menu = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
    target.searchText = null;
    target.layoutSearch = null;
  }
}
