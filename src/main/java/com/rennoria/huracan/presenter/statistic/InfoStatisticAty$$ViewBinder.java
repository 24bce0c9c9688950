/*
 * Binds the fourteen view fields of InfoStatisticAty to views in a given source and clears them
 * again. bind looks up each field's view by resource id through the finder, then casts it to the
 * field's declared type. The string passed with each id names the field, so an error from a failed
 * lookup or cast says which field it was. unbind nulls the same fourteen fields, so the activity
 * keeps no view references after teardown.
 */
package com.rennoria.huracan.presenter.statistic;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class InfoStatisticAty$$ViewBinder<T extends InfoStatisticAty> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first looks up the view and then casts it. findRequiredView throws rather
   * than returning null when the id is absent from source, so a layout missing any of these ids
   * fails here and not later at a setText call. castView fails when the view's class does not
   * match the field, for example if text_stock were not a TextView.
   */
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup; only the casted result is kept, in the target
    // field.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_toolbar_center, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.text_stock, "field 'textStock'");
    target.textStock = finder.castView(view, R.id.text_stock, "field 'textStock'");
    view = finder.findRequiredView(source, R.id.text_ground, "field 'textGround'");
    target.textGround = finder.castView(view, R.id.text_ground, "field 'textGround'");
    view = finder.findRequiredView(source, R.id.text_week_volume, "field 'weekVolume'");
    target.weekVolume = finder.castView(view, R.id.text_week_volume, "field 'weekVolume'");
    view = finder.findRequiredView(source, R.id.text_month_volume, "field 'monthVolume'");
    target.monthVolume = finder.castView(view, R.id.text_month_volume, "field 'monthVolume'");
    view = finder.findRequiredView(source, R.id.text_stock_money, "field 'stockMoney'");
    target.stockMoney = finder.castView(view, R.id.text_stock_money, "field 'stockMoney'");
    view = finder.findRequiredView(source, R.id.text_month_money, "field 'monthMoney'");
    target.monthMoney = finder.castView(view, R.id.text_month_money, "field 'monthMoney'");
    view = finder.findRequiredView(source, R.id.text_avg_money, "field 'avgMoney'");
    target.avgMoney = finder.castView(view, R.id.text_avg_money, "field 'avgMoney'");
    view = finder.findRequiredView(source, R.id.text_avg_time, "field 'avgTime'");
    target.avgTime = finder.castView(view, R.id.text_avg_time, "field 'avgTime'");
    view = finder.findRequiredView(source, R.id.text_finance_num, "field 'financeNum'");
    target.financeNum = finder.castView(view, R.id.text_finance_num, "field 'financeNum'");
    view = finder.findRequiredView(source, R.id.text_finance_money, "field 'financeMoney'");
    target.financeMoney = finder.castView(view, R.id.text_finance_money, "field 'financeMoney'");
  }

  /**
   * Fields are cleared in the same order they were bound. After this, any late callback that
   * touches one of these fields on the target sees null.
   */
  @Override  public void unbind(T target) {
    target.textTitle = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.refreshHeader = null;
    target.textStock = null;
    target.textGround = null;
    target.weekVolume = null;
    target.monthVolume = null;
    target.stockMoney = null;
    target.monthMoney = null;
    target.avgMoney = null;
    target.avgTime = null;
    target.financeNum = null;
    target.financeMoney = null;
  }
}
