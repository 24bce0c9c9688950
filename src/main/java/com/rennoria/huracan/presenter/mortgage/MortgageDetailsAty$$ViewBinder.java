/*
 * Binds each view field of MortgageDetailsAty to the view with the matching id in the inflated
 * layout, and later releases them. bind looks each field up by resource id through ButterKnife's
 * Finder, casts the view to the field's declared type, and writes it straight into the target's
 * field. unbind sets the same fields back to null. bind has to run before the activity reads any
 * of these fields, and after unbind the fields read as null.
 */
package com.rennoria.huracan.presenter.mortgage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;

/**
 * Typed on T, so the same binder serves MortgageDetailsAty and any subclass of it. It can assign
 * the fields directly because it sits in the same package and the fields are declared without a
 * private modifier.
 */
public class MortgageDetailsAty$$ViewBinder<T extends com.rennoria.huracan.presenter.mortgage.MortgageDetailsAty> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; only the result of the cast is kept on the target.
    View view;
    // Each field takes the same two steps: find the view by id in source, then cast it to the
    // field's type. castView throws if the view found has a different class than the field
    // declares, for example if swipeToLoadLayout in the layout were not a SwipeToLoadLayout.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The refresh header is bound as TwitterRefreshHeaderView, the type the activity later hands
    // to swipeToLoadLayout.setRefreshHeaderView.
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.save_content, "field 'saveView'");
    view = finder.findRequiredView(source, R.id.text_mort_status, "field 'mortStatus'");
    target.mortStatus = finder.castView(view, R.id.text_mort_status, "field 'mortStatus'");
    view = finder.findRequiredView(source, R.id.text_mortgage_details_money, "field 'money'");
    target.money = finder.castView(view, R.id.text_mortgage_details_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.text_money_status, "field 'moneyStatus'");
    target.moneyStatus = finder.castView(view, R.id.text_money_status, "field 'moneyStatus'");
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.money_details, "field 'moneyDetails'");
    target.moneyDetails = finder.castView(view, R.id.money_details, "field 'moneyDetails'");
    view = finder.findRequiredView(source, R.id.layout_money_details, "field 'layoutMoneyDetails'");
    target.layoutMoneyDetails = finder.castView(view, R.id.layout_money_details, "field 'layoutMoneyDetails'");
    view = finder.findRequiredView(source, R.id.text_register_fee, "field 'registerFee'");
    target.registerFee = finder.castView(view, R.id.text_register_fee, "field 'registerFee'");
    view = finder.findRequiredView(source, R.id.text_gps_fee, "field 'gpsFee'");
    target.gpsFee = finder.castView(view, R.id.text_gps_fee, "field 'gpsFee'");
    view = finder.findRequiredView(source, R.id.text_first_interest, "field 'firstInterest'");
    target.firstInterest = finder.castView(view, R.id.text_first_interest, "field 'firstInterest'");
    view = finder.findRequiredView(source, R.id.text_first_service, "field 'firstServiceFee'");
    target.firstServiceFee = finder.castView(view, R.id.text_first_service, "field 'firstServiceFee'");
    view = finder.findRequiredView(source, R.id.text_loan_fee, "field 'loanFee'");
    target.loanFee = finder.castView(view, R.id.text_loan_fee, "field 'loanFee'");
    view = finder.findRequiredView(source, R.id.text_total_fee, "field 'totalFee'");
    target.totalFee = finder.castView(view, R.id.text_total_fee, "field 'totalFee'");
    view = finder.findRequiredView(source, R.id.text_mortgage_num, "field 'mortgageNum'");
    target.mortgageNum = finder.castView(view, R.id.text_mortgage_num, "field 'mortgageNum'");
    view = finder.findRequiredView(source, R.id.layout_estimate, "field 'layoutEstimate'");
    target.layoutEstimate = finder.castView(view, R.id.layout_estimate, "field 'layoutEstimate'");
    view = finder.findRequiredView(source, R.id.layout_apply, "field 'layoutApply'");
    target.layoutApply = finder.castView(view, R.id.layout_apply, "field 'layoutApply'");
    view = finder.findRequiredView(source, R.id.text_estimate_price, "field 'estimatePrice'");
    target.estimatePrice = finder.castView(view, R.id.text_estimate_price, "field 'estimatePrice'");
    view = finder.findRequiredView(source, R.id.text_apply_price, "field 'applyPrice'");
    target.applyPrice = finder.castView(view, R.id.text_apply_price, "field 'applyPrice'");
    view = finder.findRequiredView(source, R.id.text_apply_date, "field 'applyDate'");
    target.applyDate = finder.castView(view, R.id.text_apply_date, "field 'applyDate'");
    view = finder.findRequiredView(source, R.id.text_car_brand, "field 'carBrand'");
    target.carBrand = finder.castView(view, R.id.text_car_brand, "field 'carBrand'");
    view = finder.findRequiredView(source, R.id.text_car_model, "field 'carModel'");
    target.carModel = finder.castView(view, R.id.text_car_model, "field 'carModel'");
    view = finder.findRequiredView(source, R.id.text_car_plate, "field 'carPlate'");
    target.carPlate = finder.castView(view, R.id.text_car_plate, "field 'carPlate'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    // Both bottom buttons are bound as plain TextViews. The activity gives them different texts
    // and click behaviour depending on the mortgage status rather than binding separate buttons
    // per status.
    view = finder.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1'");
    target.bottomBtn1 = finder.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'");
    view = finder.findRequiredView(source, R.id.bottom_btn2, "field 'bottomBtn2'");
    target.bottomBtn2 = finder.castView(view, R.id.bottom_btn2, "field 'bottomBtn2'");
    // imgArrow is bound as an ImageView because the activity runs rotate animations on it when the
    // money details panel opens or closes.
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.layout_reason, "field 'layoutReason'");
    target.layoutReason = finder.castView(view, R.id.layout_reason, "field 'layoutReason'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'textReason'");
    target.textReason = finder.castView(view, R.id.text_reason, "field 'textReason'");
    view = finder.findRequiredView(source, R.id.text_date_name, "field 'dateName'");
    target.dateName = finder.castView(view, R.id.text_date_name, "field 'dateName'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target keeps no references to
   * these views afterwards. Any code that touches one of these fields after unbind will find null.
   */
  @Override
  public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.refreshHeader = null;
    target.centerView = null;
    target.userBack = null;
    target.saveView = null;
    target.mortStatus = null;
    target.money = null;
    target.moneyStatus = null;
    target.layoutMoney = null;
    target.moneyDetails = null;
    target.layoutMoneyDetails = null;
    target.registerFee = null;
    target.gpsFee = null;
    target.firstInterest = null;
    target.firstServiceFee = null;
    target.loanFee = null;
    target.totalFee = null;
    target.mortgageNum = null;
    target.layoutEstimate = null;
    target.layoutApply = null;
    target.estimatePrice = null;
    target.applyPrice = null;
    target.applyDate = null;
    target.carBrand = null;
    target.carModel = null;
    target.carPlate = null;
    target.layoutBottom = null;
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.imgArrow = null;
    target.layoutReason = null;
    target.textReason = null;
    target.dateName = null;
  }
}
