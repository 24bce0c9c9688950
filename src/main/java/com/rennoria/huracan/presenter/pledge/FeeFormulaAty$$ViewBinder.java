/*
 * Looks up each of the eighteen views that FeeFormulaAty displays in the given source by resource
 * id and stores it in the matching field of the target, then clears those same fields in unbind.
 * bind has to run before the activity touches any of these fields. unbind undoes bind field for
 * field, so the two lists must be kept in step whenever a view is added or removed.
 */
package com.rennoria.huracan.presenter.pledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The bound type T lets the same binder fill FeeFormulaAty or a subclass of it, because it assigns
 * the target's package-visible fields directly.
 */
public class FeeFormulaAty$$ViewBinder<T extends FeeFormulaAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails with an error naming the quoted field if
   * the id is not in source. castView then fails if the view is not the declared widget type. A
   * layout that lacks any of these ids therefore stops binding at that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused to hold each looked-up view between its lookup and its cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
    view = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = (View) finder.findRequiredView(source, R.id.text_apply_price, "field 'textApplyPrice'");
    target.textApplyPrice = (TextView) finder.castView(view, R.id.text_apply_price, "field 'textApplyPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_loan_price, "field 'textLoanPrice'");
    target.textLoanPrice = (TextView) finder.castView(view, R.id.text_loan_price, "field 'textLoanPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_lawfee, "field 'textLawfee'");
    target.textLawfee = (TextView) finder.castView(view, R.id.text_lawfee, "field 'textLawfee'");
    view = (View) finder.findRequiredView(source, R.id.text_interest, "field 'textInterest'");
    target.textInterest = (TextView) finder.castView(view, R.id.text_interest, "field 'textInterest'");
    view = (View) finder.findRequiredView(source, R.id.text_gura_price, "field 'textGuraPrice'");
    target.textGuraPrice = (TextView) finder.castView(view, R.id.text_gura_price, "field 'textGuraPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_total_price, "field 'textTotalPrice'");
    target.textTotalPrice = (TextView) finder.castView(view, R.id.text_total_price, "field 'textTotalPrice'");
    // These two containers are the blocks FeeFormulaAty switches between: the normal fee breakdown
    // and the extension fee breakdown.
    view = (View) finder.findRequiredView(source, R.id.layout_fee, "field 'layoutFee'");
    target.layoutFee = (LinearLayout) finder.castView(view, R.id.layout_fee, "field 'layoutFee'");
    view = (View) finder.findRequiredView(source, R.id.layout_extend_fee, "field 'layoutExtendFee'");
    target.layoutExtendFee = (LinearLayout) finder.castView(view, R.id.layout_extend_fee, "field 'layoutExtendFee'");
    view = (View) finder.findRequiredView(source, R.id.text_extend_lawfee, "field 'extendLawFee'");
    target.extendLawFee = (TextView) finder.castView(view, R.id.text_extend_lawfee, "field 'extendLawFee'");
    view = (View) finder.findRequiredView(source, R.id.text_extend_interest, "field 'extendInterest'");
    target.extendInterest = (TextView) finder.castView(view, R.id.text_extend_interest, "field 'extendInterest'");
    view = (View) finder.findRequiredView(source, R.id.text_extend_gura_price, "field 'extendGura'");
    target.extendGura = (TextView) finder.castView(view, R.id.text_extend_gura_price, "field 'extendGura'");
    view = (View) finder.findRequiredView(source, R.id.text_extend_total_price, "field 'extendTotal'");
    target.extendTotal = (TextView) finder.castView(view, R.id.text_extend_total_price, "field 'extendTotal'");
    // These three text views show the extension count next to the extended legal fee, interest and
    // guarantee rows.
    view = (View) finder.findRequiredView(source, R.id.extend_lawfee_time, "field 'lawfeeTime'");
    target.lawfeeTime = (TextView) finder.castView(view, R.id.extend_lawfee_time, "field 'lawfeeTime'");
    view = (View) finder.findRequiredView(source, R.id.extend_interest_time, "field 'interestTime'");
    target.interestTime = (TextView) finder.castView(view, R.id.extend_interest_time, "field 'interestTime'");
    view = (View) finder.findRequiredView(source, R.id.extend_gura_time, "field 'guraTime'");
    target.guraTime = (TextView) finder.castView(view, R.id.extend_gura_time, "field 'guraTime'");
    view = (View) finder.findRequiredView(source, R.id.gura_formula, "field 'guraFormula'");
    target.guraFormula = (TextView) finder.castView(view, R.id.gura_formula, "field 'guraFormula'");
  }

  /**
   * Sets every field assigned in bind back to null, so the target stops referencing the views.
   * Until bind runs again, any use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.textToolbarCenter = null;
    target.textApplyPrice = null;
    target.textLoanPrice = null;
    target.textLawfee = null;
    target.textInterest = null;
    target.textGuraPrice = null;
    target.textTotalPrice = null;
    target.layoutFee = null;
    target.layoutExtendFee = null;
    target.extendLawFee = null;
    target.extendInterest = null;
    target.extendGura = null;
    target.extendTotal = null;
    target.lawfeeTime = null;
    target.interestTime = null;
    target.guraTime = null;
    target.guraFormula = null;
  }
}
