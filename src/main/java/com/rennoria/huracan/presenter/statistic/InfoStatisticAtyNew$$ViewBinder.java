/*
 * Binds the thirteen view fields of InfoStatisticAtyNew to views in a given source and clears them
 * on unbind. For each field the finder looks up the view by id and casts it to the field's
 * declared type. These include a LinearLayout for the finance block as well as the TextViews and
 * refresh widgets. The field name passed with each call is what appears in the error if the id is
 * missing or the type does not match.
 */
package com.rennoria.huracan.presenter.statistic;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class InfoStatisticAtyNew$$ViewBinder<T extends InfoStatisticAtyNew> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is absent from source, so every one of these thirteen ids
   * must exist in activity_statistic_new.
   */
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_toolbar_center, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.text_day_visitor, "field 'dayVisitor'");
    target.dayVisitor = finder.castView(view, R.id.text_day_visitor, "field 'dayVisitor'");
    view = finder.findRequiredView(source, R.id.text_day_appoint, "field 'dayAppoint'");
    target.dayAppoint = finder.castView(view, R.id.text_day_appoint, "field 'dayAppoint'");
    view = finder.findRequiredView(source, R.id.text_day_ground, "field 'dayGround'");
    target.dayGround = finder.castView(view, R.id.text_day_ground, "field 'dayGround'");
    view = finder.findRequiredView(source, R.id.text_store, "field 'textStore'");
    target.textStore = finder.castView(view, R.id.text_store, "field 'textStore'");
    view = finder.findRequiredView(source, R.id.text_ground, "field 'textGround'");
    target.textGround = finder.castView(view, R.id.text_ground, "field 'textGround'");
    view = finder.findRequiredView(source, R.id.text_issue, "field 'textIssue'");
    target.textIssue = finder.castView(view, R.id.text_issue, "field 'textIssue'");
    view = finder.findRequiredView(source, R.id.text_finance_num, "field 'financeNum'");
    target.financeNum = finder.castView(view, R.id.text_finance_num, "field 'financeNum'");
    view = finder.findRequiredView(source, R.id.text_finance_money, "field 'financeMoney'");
    target.financeMoney = finder.castView(view, R.id.text_finance_money, "field 'financeMoney'");
    // layout_finance is cast to the field's LinearLayout type, so the view with that id in the
    // layout must be a LinearLayout or one of its subclasses.
    view = finder.findRequiredView(source, R.id.layout_finance, "field 'layoutFinance'");
    target.layoutFinance = finder.castView(view, R.id.layout_finance, "field 'layoutFinance'");
  }

  /**
   * Clears all thirteen bound fields. The userInfo and itemStatisticsVO fields of the activity are
   * not bound here and so are left as they are.
   */
  @Override  public void unbind(T target) {
    target.textTitle = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.refreshHeader = null;
    target.dayVisitor = null;
    target.dayAppoint = null;
    target.dayGround = null;
    target.textStore = null;
    target.textGround = null;
    target.textIssue = null;
    target.financeNum = null;
    target.financeMoney = null;
    target.layoutFinance = null;
  }
}
