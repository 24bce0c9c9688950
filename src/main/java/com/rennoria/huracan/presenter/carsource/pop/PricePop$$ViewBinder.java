/*
 * Connects the views of the price popup layout to the fields of a PricePop and routes their clicks
 * back into it. bind looks up twenty views by resource id in source, casts each to its field's
 * type and stores it on the target. Ten of them, the eight preset price labels plus the confirm
 * and close buttons, also get a click listener that forwards to target.onClick. unbind later sets
 * the same twenty fields back to null, so bind must run before the popup reads any view field.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;

/**
 * The binder writes the fields directly, so every bound field in PricePop has to stay non-private
 * for this class in the same package to compile.
 */
public class PricePop$$ViewBinder<T extends PricePop> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched for ids, so the same lookups work for whatever root
   * object the popup passes in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source; the
    // quoted text names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.tv_price_three_below, "field 'mTvPriceThreeBelow' and method 'onClick'");
    // castView checks the view against the field's type, so a layout that puts a different widget
    // under this id fails here rather than later at first use.
    target.mTvPriceThreeBelow = finder.castView(view, R.id.tv_price_three_below, "field 'mTvPriceThreeBelow'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap cannot apply a filter twice. All ten handlers share
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icons are bound as fields only and get no listener; only the matching label is clickable.
    view = finder.findRequiredView(source, R.id.iv_price_three_below, "field 'mIvPriceThreeBelow'");
    target.mIvPriceThreeBelow = finder.castView(view, R.id.iv_price_three_below, "field 'mIvPriceThreeBelow'");
    view = finder.findRequiredView(source, R.id.tv_price_three_five, "field 'mTvPriceThreeFive' and method 'onClick'");
    target.mTvPriceThreeFive = finder.castView(view, R.id.tv_price_three_five, "field 'mTvPriceThreeFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_three_five, "field 'mIvPriceThreeFive'");
    target.mIvPriceThreeFive = finder.castView(view, R.id.iv_price_three_five, "field 'mIvPriceThreeFive'");
    view = finder.findRequiredView(source, R.id.tv_price_five_ten, "field 'mTvPriceFiveTen' and method 'onClick'");
    target.mTvPriceFiveTen = finder.castView(view, R.id.tv_price_five_ten, "field 'mTvPriceFiveTen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_five_ten, "field 'mIvPriceFiveTen'");
    target.mIvPriceFiveTen = finder.castView(view, R.id.iv_price_five_ten, "field 'mIvPriceFiveTen'");
    view = finder.findRequiredView(source, R.id.tv_price_ten_fifteen, "field 'mTvPriceTenFifteen' and method 'onClick'");
    target.mTvPriceTenFifteen = finder.castView(view, R.id.tv_price_ten_fifteen, "field 'mTvPriceTenFifteen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_ten_fifteen, "field 'mIvPriceTenFifteen'");
    target.mIvPriceTenFifteen = finder.castView(view, R.id.iv_price_ten_fifteen, "field 'mIvPriceTenFifteen'");
    view = finder.findRequiredView(source, R.id.tv_price_fifteen_twenty, "field 'mTvPriceFifteenTwenty' and method 'onClick'");
    target.mTvPriceFifteenTwenty = finder.castView(view, R.id.tv_price_fifteen_twenty, "field 'mTvPriceFifteenTwenty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_fifteen_twenty, "field 'mIvPriceFifteenTwenty'");
    target.mIvPriceFifteenTwenty = finder.castView(view, R.id.iv_price_fifteen_twenty, "field 'mIvPriceFifteenTwenty'");
    view = finder.findRequiredView(source, R.id.tv_price_twenty_thirty, "field 'mTvPriceTwentyThirty' and method 'onClick'");
    target.mTvPriceTwentyThirty = finder.castView(view, R.id.tv_price_twenty_thirty, "field 'mTvPriceTwentyThirty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_twenty_thirty, "field 'mIvPriceTwentyThirty'");
    target.mIvPriceTwentyThirty = finder.castView(view, R.id.iv_price_twenty_thirty, "field 'mIvPriceTwentyThirty'");
    view = finder.findRequiredView(source, R.id.tv_price_thirty_fifty, "field 'mTvPriceThirtyFifty' and method 'onClick'");
    target.mTvPriceThirtyFifty = finder.castView(view, R.id.tv_price_thirty_fifty, "field 'mTvPriceThirtyFifty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_thirty_fifty, "field 'mIvPriceThirtyFifty'");
    target.mIvPriceThirtyFifty = finder.castView(view, R.id.iv_price_thirty_fifty, "field 'mIvPriceThirtyFifty'");
    view = finder.findRequiredView(source, R.id.tv_price_fifty_above, "field 'mTvPriceFiftyAbove' and method 'onClick'");
    target.mTvPriceFiftyAbove = finder.castView(view, R.id.tv_price_fifty_above, "field 'mTvPriceFiftyAbove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_fifty_above, "field 'mIvPriceFiftyAbove'");
    target.mIvPriceFiftyAbove = finder.castView(view, R.id.iv_price_fifty_above, "field 'mIvPriceFiftyAbove'");
    // The two edit fields for a typed range take no click handler; PricePop reads their text when
    // confirm is clicked.
    view = finder.findRequiredView(source, R.id.et_price_start, "field 'mEtPriceStart'");
    target.mEtPriceStart = finder.castView(view, R.id.et_price_start, "field 'mEtPriceStart'");
    view = finder.findRequiredView(source, R.id.et_price_end, "field 'mEtPriceEnd'");
    target.mEtPriceEnd = finder.castView(view, R.id.et_price_end, "field 'mEtPriceEnd'");
    // Confirm and close go through the same onClick entry as the presets, so they get the same
    // debouncing listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = finder.castView(view, R.id.btn_close, "field 'mBtnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvPriceThreeBelow = null;
    target.mIvPriceThreeBelow = null;
    target.mTvPriceThreeFive = null;
    target.mIvPriceThreeFive = null;
    target.mTvPriceFiveTen = null;
    target.mIvPriceFiveTen = null;
    target.mTvPriceTenFifteen = null;
    target.mIvPriceTenFifteen = null;
    target.mTvPriceFifteenTwenty = null;
    target.mIvPriceFifteenTwenty = null;
    target.mTvPriceTwentyThirty = null;
    target.mIvPriceTwentyThirty = null;
    target.mTvPriceThirtyFifty = null;
    target.mIvPriceThirtyFifty = null;
    target.mTvPriceFiftyAbove = null;
    target.mIvPriceFiftyAbove = null;
    target.mEtPriceStart = null;
    target.mEtPriceEnd = null;
    target.mBtnConfirm = null;
    target.mBtnClose = null;
  }
}
