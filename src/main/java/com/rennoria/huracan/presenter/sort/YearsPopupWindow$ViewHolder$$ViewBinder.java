/*
 * Binds the three views of a YearsPopupWindow.ViewHolder from a source view. bind finds each one
 * by id as a required view and casts it into the matching holder field, and unbind clears the same
 * three fields so the holder no longer keeps its views.
 */
package com.rennoria.huracan.presenter.sort;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class YearsPopupWindow$ViewHolder$$ViewBinder<T extends YearsPopupWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only describes the field in the error if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.layout_buycar_years_no_limit, "field 'noLimitLayout'");
    target.noLimitLayout = finder.castView(view, R.id.layout_buycar_years_no_limit, "field 'noLimitLayout'");
    view = finder.findRequiredView(source, R.id.wv_time_year, "field 'wvYear'");
    target.wvYear = finder.castView(view, R.id.wv_time_year, "field 'wvYear'");
    view = finder.findRequiredView(source, R.id.layout_buycar_years_yes, "field 'yesLayout'");
    target.yesLayout = finder.castView(view, R.id.layout_buycar_years_yes, "field 'yesLayout'");
  }

  @Override public void unbind(T target) {
    target.noLimitLayout = null;
    target.wvYear = null;
    target.yesLayout = null;
  }
}
