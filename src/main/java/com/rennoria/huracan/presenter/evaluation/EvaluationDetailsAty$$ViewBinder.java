/*
 * Connects each view field of EvaluationDetailsAty to its view in a layout, and later releases
 * them. bind runs one lookup per field, in the order the fields are declared, through the Finder
 * against the given source. Where needed it casts the view to the field's type, then writes it
 * straight into the target. unbind sets the same fields back to null. The direct writes work only
 * because the target's fields are not private and this class shares their package.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.WaveView;

/**
 * The type parameter lets the binder serve EvaluationDetailsAty or any subclass of it, since it
 * only touches fields declared there.
 */
public class EvaluationDetailsAty$$ViewBinder<T extends EvaluationDetailsAty> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, such as an activity or a view, and finder decides how
   * the lookup is done. Each required lookup or cast fails with an error naming the field in its
   * description string when the id is absent or the view has the wrong type. A layout missing any
   * of these ids therefore stops binding at that field, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the raw view between the find and the cast.
    View view;
    view = finder.findRequiredView(source, R.id.text_evaluation_details_title, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.text_evaluation_details_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_money, "field 'newCarMoneyView'");
    target.newCarMoneyView = (TextView) finder.castView(view, R.id.text_evaluation_details_money, "field 'newCarMoneyView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_city, "field 'cityView'");
    target.cityView = (TextView) finder.castView(view, R.id.text_evaluation_details_city, "field 'cityView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_onsigh, "field 'onSighView'");
    target.onSighView = (TextView) finder.castView(view, R.id.text_evaluation_details_onsigh, "field 'onSighView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_course, "field 'courseView'");
    target.courseView = (TextView) finder.castView(view, R.id.text_evaluation_details_course, "field 'courseView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_standard, "field 'standardView'");
    target.standardView = (TextView) finder.castView(view, R.id.text_evaluation_details_standard, "field 'standardView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_circle_money, "field 'purchaseView'");
    target.purchaseView = (TextView) finder.castView(view, R.id.text_evaluation_details_circle_money, "field 'purchaseView'");
    // The three tab indicators are kept as plain View, so they are stored without a cast, and any
    // view type with these ids is accepted.
    view = finder.findRequiredView(source, R.id.view1_evaluation_details_tab, "field 'viewTab1'");
    target.viewTab1 = view;
    view = finder.findRequiredView(source, R.id.view2_evaluation_details_tab, "field 'viewTab2'");
    target.viewTab2 = view;
    view = finder.findRequiredView(source, R.id.view3_evaluation_details_tab, "field 'viewTab3'");
    target.viewTab3 = view;
    view = finder.findRequiredView(source, R.id.layout_evaluation_details_outstanding, "field 'outStandingLayout'");
    target.outStandingLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_details_outstanding, "field 'outStandingLayout'");
    view = finder.findRequiredView(source, R.id.layout_evaluation_details_good, "field 'goodLayout'");
    target.goodLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_details_good, "field 'goodLayout'");
    view = finder.findRequiredView(source, R.id.layout_evaluation_details_normal, "field 'normalLayout'");
    target.normalLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_details_normal, "field 'normalLayout'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_outstanding, "field 'outstandingText'");
    target.outstandingText = (TextView) finder.castView(view, R.id.text_evaluation_details_outstanding, "field 'outstandingText'");
    view = finder.findRequiredView(source, R.id.text_evaluation_details_good, "field 'goodText'");
    target.goodText = (TextView) finder.castView(view, R.id.text_evaluation_details_good, "field 'goodText'");
    view = finder.findRequiredView(source, R.id.text_evaluation_detail_normal, "field 'normalText'");
    target.normalText = (TextView) finder.castView(view, R.id.text_evaluation_detail_normal, "field 'normalText'");
    // The toolbar title and back button ids are looked up in the same source as the evaluation
    // views, so the layout given as source must include the toolbar too.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = (TextView) finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line1, "field 'textLine1'");
    target.textLine1 = (TextView) finder.castView(view, R.id.text_evaluation_line1, "field 'textLine1'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line2, "field 'textLine2'");
    target.textLine2 = (TextView) finder.castView(view, R.id.text_evaluation_line2, "field 'textLine2'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line3, "field 'textLine3'");
    target.textLine3 = (TextView) finder.castView(view, R.id.text_evaluation_line3, "field 'textLine3'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line4, "field 'textLine4'");
    target.textLine4 = (TextView) finder.castView(view, R.id.text_evaluation_line4, "field 'textLine4'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line5, "field 'textLine5'");
    target.textLine5 = (TextView) finder.castView(view, R.id.text_evaluation_line5, "field 'textLine5'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line6, "field 'textLine6'");
    target.textLine6 = (TextView) finder.castView(view, R.id.text_evaluation_line6, "field 'textLine6'");
    view = finder.findRequiredView(source, R.id.text_evaluation_line7, "field 'textLine7'");
    target.textLine7 = (TextView) finder.castView(view, R.id.text_evaluation_line7, "field 'textLine7'");
    // WaveView is a custom view class, so this cast fails if the view with this id is of another
    // class.
    view = finder.findRequiredView(source, R.id.waveView, "field 'mWaveView'");
    target.mWaveView = (WaveView) finder.castView(view, R.id.waveView, "field 'mWaveView'");
  }

  /**
   * Clears every field bind set, in the same order, so the views can be released with the layout.
   * After this, any code in the activity that still touches these fields, such as a network
   * callback that finishes late, meets null.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.newCarMoneyView = null;
    target.cityView = null;
    target.onSighView = null;
    target.courseView = null;
    target.standardView = null;
    target.purchaseView = null;
    target.viewTab1 = null;
    target.viewTab2 = null;
    target.viewTab3 = null;
    target.outStandingLayout = null;
    target.goodLayout = null;
    target.normalLayout = null;
    target.outstandingText = null;
    target.goodText = null;
    target.normalText = null;
    target.centerView = null;
    target.backView = null;
    target.textLine1 = null;
    target.textLine2 = null;
    target.textLine3 = null;
    target.textLine4 = null;
    target.textLine5 = null;
    target.textLine6 = null;
    target.textLine7 = null;
    target.mWaveView = null;
  }
}
