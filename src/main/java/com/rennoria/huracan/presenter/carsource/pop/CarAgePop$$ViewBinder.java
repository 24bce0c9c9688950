/*
 * Connects a CarAgePop's view fields to the views in its layout and sends clicks back to it. bind
 * looks up each view id in source, casts the view into the matching field on the target, and gives
 * the seven age labels and the confirm and close buttons a listener. Each of those listeners calls
 * the target's single onClick, which tells the views apart by id. unbind nulls every field that
 * bind set. bind must run before any code reads those fields.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;

/**
 * Typed on T, so one binder serves CarAgePop and any subclass of it.
 */
public class CarAgePop$$ViewBinder<T extends CarAgePop> implements ButterKnife.ViewBinder<T> {
  /**
   * finder knows how to search source. Every lookup here is required, so a missing id or wrong
   * view type throws an error that quotes the description string, instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each id: the label is found, stored in its field and given its
    // listener before view moves on to the next id.
    view = finder.findRequiredView(source, R.id.tv_age_one_below, "field 'mTvAgeOneBelow' and method 'onClick'");
    target.mTvAgeOneBelow = finder.castView(view, R.id.tv_age_one_below, "field 'mTvAgeOneBelow'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The image beside each label is only stored and gets no listener, so taps on it reach nothing
    // here.
    view = finder.findRequiredView(source, R.id.iv_age_one_below, "field 'mIvAgeOneBelow'");
    target.mIvAgeOneBelow = finder.castView(view, R.id.iv_age_one_below, "field 'mIvAgeOneBelow'");
    view = finder.findRequiredView(source, R.id.tv_age_two_below, "field 'mTvAgeTwoBelow' and method 'onClick'");
    target.mTvAgeTwoBelow = finder.castView(view, R.id.tv_age_two_below, "field 'mTvAgeTwoBelow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age_two_below, "field 'mIvAgeTwoBelow'");
    target.mIvAgeTwoBelow = finder.castView(view, R.id.iv_age_two_below, "field 'mIvAgeTwoBelow'");
    view = finder.findRequiredView(source, R.id.tv_age_three_below, "field 'mTvAgeThreeBelow' and method 'onClick'");
    target.mTvAgeThreeBelow = finder.castView(view, R.id.tv_age_three_below, "field 'mTvAgeThreeBelow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age_three_below, "field 'mIvAgeThreeBelow'");
    target.mIvAgeThreeBelow = finder.castView(view, R.id.iv_age_three_below, "field 'mIvAgeThreeBelow'");
    view = finder.findRequiredView(source, R.id.tv_age_five_below, "field 'mTvAgeFiveBelow' and method 'onClick'");
    target.mTvAgeFiveBelow = finder.castView(view, R.id.tv_age_five_below, "field 'mTvAgeFiveBelow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age_five_below, "field 'mIvAgeFiveBelow'");
    target.mIvAgeFiveBelow = finder.castView(view, R.id.iv_age_five_below, "field 'mIvAgeFiveBelow'");
    view = finder.findRequiredView(source, R.id.tv_age_eight_below, "field 'mTvAgeEightBelow' and method 'onClick'");
    target.mTvAgeEightBelow = finder.castView(view, R.id.tv_age_eight_below, "field 'mTvAgeEightBelow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age_eight_below, "field 'mIvAgeEightBelow'");
    target.mIvAgeEightBelow = finder.castView(view, R.id.iv_age_eight_below, "field 'mIvAgeEightBelow'");
    view = finder.findRequiredView(source, R.id.tv_age_ten_below, "field 'mTvAgeTenBelow' and method 'onClick'");
    target.mTvAgeTenBelow = finder.castView(view, R.id.tv_age_ten_below, "field 'mTvAgeTenBelow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age_ten_below, "field 'mIvAgeTenBelow'");
    target.mIvAgeTenBelow = finder.castView(view, R.id.iv_age_ten_below, "field 'mIvAgeTenBelow'");
    view = finder.findRequiredView(source, R.id.tv_age_ten_above, "field 'mTvAgeTenAbove' and method 'onClick'");
    target.mTvAgeTenAbove = finder.castView(view, R.id.tv_age_ten_above, "field 'mTvAgeTenAbove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_age_ten_above, "field 'mIvAgeTenAbove'");
    target.mIvAgeTenAbove = finder.castView(view, R.id.iv_age_ten_above, "field 'mIvAgeTenAbove'");
    // The two edit texts are bound without listeners; CarAgePop attaches its own text watchers to
    // them.
    view = finder.findRequiredView(source, R.id.et_age_start, "field 'mEtAgeStart'");
    target.mEtAgeStart = finder.castView(view, R.id.et_age_start, "field 'mEtAgeStart'");
    view = finder.findRequiredView(source, R.id.et_age_end, "field 'mEtAgeEnd'");
    target.mEtAgeEnd = finder.castView(view, R.id.et_age_end, "field 'mEtAgeEnd'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // This field is named btnClose, without the m prefix, so a rename in CarAgePop has to be
    // matched here.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eighteen fields set in bind. The click listeners stay on the views, but the
   * target no longer holds references to them.
   */
  @Override public void unbind(T target) {
    target.mTvAgeOneBelow = null;
    target.mIvAgeOneBelow = null;
    target.mTvAgeTwoBelow = null;
    target.mIvAgeTwoBelow = null;
    target.mTvAgeThreeBelow = null;
    target.mIvAgeThreeBelow = null;
    target.mTvAgeFiveBelow = null;
    target.mIvAgeFiveBelow = null;
    target.mTvAgeEightBelow = null;
    target.mIvAgeEightBelow = null;
    target.mTvAgeTenBelow = null;
    target.mIvAgeTenBelow = null;
    target.mTvAgeTenAbove = null;
    target.mIvAgeTenAbove = null;
    target.mEtAgeStart = null;
    target.mEtAgeEnd = null;
    target.mBtnConfirm = null;
    target.btnClose = null;
  }
}
