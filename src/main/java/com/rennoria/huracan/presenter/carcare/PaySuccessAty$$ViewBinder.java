/*
 * Connects the six views of the payment-success screen to PaySuccessAty's fields: bind finds each
 * required view by id in the source and casts it into its field, and unbind resets the same six
 * fields to null. Field names differ from ids in places, such as save_content feeding saveDeal and
 * text_report feeding viewReport.
 */
package com.rennoria.huracan.presenter.carcare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class PaySuccessAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carcare.PaySuccessAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveDeal'");
    target.saveDeal = finder.castView(view, R.id.save_content, "field 'saveDeal'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_report, "field 'viewReport'");
    target.viewReport = finder.castView(view, R.id.text_report, "field 'viewReport'");
    view = finder.findRequiredView(source, R.id.text_continue_query, "field 'continueQuery'");
    target.continueQuery = finder.castView(view, R.id.text_continue_query, "field 'continueQuery'");
    view = finder.findRequiredView(source, R.id.fee, "field 'textFee'");
    target.textFee = finder.castView(view, R.id.fee, "field 'textFee'");
  }

  /**
   * Clears every field bind set, so the target keeps no views.
   */
  @Override public void unbind(T target) {
    target.centerView = null;
    target.saveDeal = null;
    target.userBack = null;
    target.viewReport = null;
    target.continueQuery = null;
    target.textFee = null;
  }
}
