/*
 * Connects a SourceMagFrag instance to its inflated layout. bind looks up each listed view id
 * under the given source, casts the view to the target field's declared type and stores it, then
 * attaches click listeners that all forward to the target's single onClick method. It fills
 * twenty-one fields and gives eight views a click listener: btn_city and img_subscribe are both
 * stored and clickable, and six others are clickable only. unbind nulls the same twenty-one
 * fields, and the click listeners stay on the views. Every lookup is required, so bind can only
 * run once the layout holding all these ids exists.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;

// Generated code from Butter Knife. Do not modify!
public class SourceMagFrag$$ViewBinder<T extends com.rennoria.huracan.presenter.main.SourceMagFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom. A missing id throws at that lookup, with an error that quotes the
   * description string, so fields set earlier stay assigned and later ones are never reached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, which is LinearLayout
    // here, and throws with the same description when they differ. Changing a view's type in the
    // layout therefore also needs the matching field type in SourceMagFrag to change.
    view = finder.findRequiredView(source, R.id.layout_buycar_menu_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.layout_buycar_menu_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    target.shadowLayout = finder.castView(view, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.layout_buycar_toolbar, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_sift, "field 'siftLayout'");
    target.siftLayout = finder.castView(view, R.id.layout_buycar_sift, "field 'siftLayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_buycar, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_buycar, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_default_sort, "field 'mTvDefaultSort'");
    target.mTvDefaultSort = finder.castView(view, R.id.tv_default_sort, "field 'mTvDefaultSort'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand'");
    target.mTvBrand = finder.castView(view, R.id.tv_brand, "field 'mTvBrand'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.layout_toolbar_search_container, "field 'toolBarContainer'");
    target.toolBarContainer = finder.castView(view, R.id.layout_toolbar_search_container, "field 'toolBarContainer'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'menu'");
    target.menu = finder.castView(view, R.id.btn_commit, "field 'menu'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edit, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.img_sort, "field 'imgSort'");
    target.imgSort = finder.castView(view, R.id.img_sort, "field 'imgSort'");
    view = finder.findRequiredView(source, R.id.img_source, "field 'imgSource'");
    target.imgSource = finder.castView(view, R.id.img_source, "field 'imgSource'");
    view = finder.findRequiredView(source, R.id.img_brand, "field 'imgBrand'");
    target.imgBrand = finder.castView(view, R.id.img_brand, "field 'imgBrand'");
    view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
    target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
    view = finder.findRequiredView(source, R.id.img_age, "field 'imgAge'");
    target.imgAge = finder.castView(view, R.id.img_age, "field 'imgAge'");
    // The description names both the field and the method because this one lookup serves as
    // btnCity and as a click source. The same view reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.btn_city, "field 'btnCity' and method 'onClick'");
    target.btnCity = finder.castView(view, R.id.btn_city, "field 'btnCity'");
    // DebouncingOnClickListener ignores clicks that arrive before a re-enable step it posts to the
    // view has run, so a rapid double tap reaches target.onClick once. doClick passes on the
    // clicked view, and onClick switches on that view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_subscribe, "field 'imgSubscribe' and method 'onClick'");
    target.imgSubscribe = finder.castView(view, R.id.img_subscribe, "field 'imgSubscribe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the views have no field in SourceMagFrag. They are looked up only to receive a
    // click listener, so the local view is the only reference held.
    view = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_age, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_brand, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_sort, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_source, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The reset container goes through the same onClick as the filter tabs, which tells them apart
    // only by view id.
    view = finder.findRequiredView(source, R.id.layout_buycar_reset, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned. The six click-only views need nothing here,
   * because no field holds them.
   */
  @Override public void unbind(T target) {
    target.containerLayout = null;
    target.shadowLayout = null;
    target.toolbarLayout = null;
    target.siftLayout = null;
    target.mFlowLayout = null;
    target.mTvDefaultSort = null;
    target.mTvBrand = null;
    target.mTvPrice = null;
    target.mTvAge = null;
    target.mTvMore = null;
    target.toolBarContainer = null;
    target.menu = null;
    target.searchText = null;
    target.layoutSearch = null;
    target.imgSort = null;
    target.imgSource = null;
    target.imgBrand = null;
    target.imgPrice = null;
    target.imgAge = null;
    target.btnCity = null;
    target.imgSubscribe = null;
  }
}
