/*
 * Binds the car source list screen's views into the activity's fields for ButterKnife. bind looks
 * up each of the thirteen views by resource id in source and casts it to the type of the field it
 * is stored in. unbind sets the same thirteen fields back to null, and the activity's callbacks
 * check several of them for null before touching the views.
 */
package com.rennoria.huracan.presenter.carsource;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type bound T is the list activity or a subclass, so the generated code can assign its
 * package-visible fields directly.
 */
public class CarSourceListAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carsource.CarSourceListAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast with castView; the quoted field
   * description is the text ButterKnife puts in its error if the id is missing from source or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.btn_cancel, "field 'cancel'");
    // The view with id btn_commit is stored in the field named menu.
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
    // The search_edit view is typed only as a TextView through the target's field.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edit, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
  }

  /**
   * After this runs, the activity's network callbacks see swipeToLoadLayout and emptyView as null
   * and return early instead of touching released views.
   */
  @Override public void unbind(T target) {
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
