/*
 * Copies views out of an inflated view hierarchy into fields of a PledgeInfoAty instance, and
 * later clears those fields. The Finder passed to bind decides how each id is looked up in source.
 * Every lookup is required, so each id listed here must exist in whatever hierarchy source holds.
 * bind fills the fields one by one in a fixed order, and unbind sets the same fields back to null
 * on the same target once the views are no longer wanted. The target's fields are written directly
 * from this class, so they cannot be private.
 */
package com.rennoria.huracan.presenter.pledge;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * Generic over T so the same binder accepts PledgeInfoAty or any subclass of it. T is bounded to
 * that class because the field names below are resolved against it at compile time.
 */
public class PledgeInfoAty$$ViewBinder<T extends com.rennoria.huracan.presenter.pledge.PledgeInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines below does a lookup and then a cast. The quoted string does not help find
   * the view; it only describes the field in the error the library raises when the id is missing
   * or the view has the wrong type. The assignments run in sequence and nothing is rolled back, so
   * a failure partway leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused by every step. Each lookup overwrites it, and only the cast result
    // stored in target outlives the step.
    View view;
    // findRequiredView throws instead of returning null. A hierarchy without this id therefore
    // fails here at bind time, rather than later when the field is first used.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // castView's result type is inferred from the field it is assigned to. Changing a field's
    // declared type in PledgeInfoAty changes the cast here without editing this line. A mismatch
    // with the actual view class shows up as an exception at this step that names the field.
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.text_loan_num, "field 'textLoanNum'");
    target.textLoanNum = finder.castView(view, R.id.text_loan_num, "field 'textLoanNum'");
    view = finder.findRequiredView(source, R.id.text_apply_date, "field 'textApplyDate'");
    target.textApplyDate = finder.castView(view, R.id.text_apply_date, "field 'textApplyDate'");
    view = finder.findRequiredView(source, R.id.text_dianzi_status, "field 'textDianziStatus'");
    target.textDianziStatus = finder.castView(view, R.id.text_dianzi_status, "field 'textDianziStatus'");
    view = finder.findRequiredView(source, R.id.text_apply_price, "field 'textApplyPrice'");
    target.textApplyPrice = finder.castView(view, R.id.text_apply_price, "field 'textApplyPrice'");
    view = finder.findRequiredView(source, R.id.text_loan_person, "field 'textLoanPerson'");
    target.textLoanPerson = finder.castView(view, R.id.text_loan_person, "field 'textLoanPerson'");
    view = finder.findRequiredView(source, R.id.text_user_phone, "field 'textUserPhone'");
    target.textUserPhone = finder.castView(view, R.id.text_user_phone, "field 'textUserPhone'");
    // imgIsaccept is bound like every other field: a required lookup followed by a cast to the
    // field's type. Its id must therefore be present even if the screen never shows it.
    view = finder.findRequiredView(source, R.id.img_isaccept, "field 'imgIsaccept'");
    target.imgIsaccept = finder.castView(view, R.id.img_isaccept, "field 'imgIsaccept'");
    view = finder.findRequiredView(source, R.id.text_estimate_price, "field 'textEstimatePrice'");
    target.textEstimatePrice = finder.castView(view, R.id.text_estimate_price, "field 'textEstimatePrice'");
    view = finder.findRequiredView(source, R.id.layout_estimate, "field 'layoutEstimate'");
    target.layoutEstimate = finder.castView(view, R.id.layout_estimate, "field 'layoutEstimate'");
    view = finder.findRequiredView(source, R.id.text_loan_price, "field 'textLoanPrice'");
    target.textLoanPrice = finder.castView(view, R.id.text_loan_price, "field 'textLoanPrice'");
    view = finder.findRequiredView(source, R.id.layout_loan, "field 'layoutLoan'");
    target.layoutLoan = finder.castView(view, R.id.layout_loan, "field 'layoutLoan'");
    view = finder.findRequiredView(source, R.id.text_fee, "field 'textFee'");
    target.textFee = finder.castView(view, R.id.text_fee, "field 'textFee'");
    // The four fee formula images each have their own id (img_fee_formula plus 1 to 3). Each id
    // must exist separately in the hierarchy, and each is stored in its own field.
    view = finder.findRequiredView(source, R.id.img_fee_formula, "field 'imgFeeFormula'");
    target.imgFeeFormula = finder.castView(view, R.id.img_fee_formula, "field 'imgFeeFormula'");
    view = finder.findRequiredView(source, R.id.img_fee_formula1, "field 'imgFeeFormula1'");
    target.imgFeeFormula1 = finder.castView(view, R.id.img_fee_formula1, "field 'imgFeeFormula1'");
    view = finder.findRequiredView(source, R.id.img_fee_formula2, "field 'imgFeeFormula2'");
    target.imgFeeFormula2 = finder.castView(view, R.id.img_fee_formula2, "field 'imgFeeFormula2'");
    view = finder.findRequiredView(source, R.id.img_fee_formula3, "field 'imgFeeFormula3'");
    target.imgFeeFormula3 = finder.castView(view, R.id.img_fee_formula3, "field 'imgFeeFormula3'");
    // The extend fee rows and, further down, the extend date rows come as text and layout pairs
    // numbered 1 to 3. Both members of a pair are required. Removing a row from the layout means
    // removing both of its steps here and both matching nulls in unbind.
    view = finder.findRequiredView(source, R.id.text_extendfee1, "field 'textExtendfee1'");
    target.textExtendfee1 = finder.castView(view, R.id.text_extendfee1, "field 'textExtendfee1'");
    view = finder.findRequiredView(source, R.id.layout_extendfee1, "field 'layoutExtendfee1'");
    target.layoutExtendfee1 = finder.castView(view, R.id.layout_extendfee1, "field 'layoutExtendfee1'");
    view = finder.findRequiredView(source, R.id.text_extendfee2, "field 'textExtendfee2'");
    target.textExtendfee2 = finder.castView(view, R.id.text_extendfee2, "field 'textExtendfee2'");
    view = finder.findRequiredView(source, R.id.layout_extendfee2, "field 'layoutExtendfee2'");
    target.layoutExtendfee2 = finder.castView(view, R.id.layout_extendfee2, "field 'layoutExtendfee2'");
    view = finder.findRequiredView(source, R.id.text_extendfee3, "field 'textExtendfee3'");
    target.textExtendfee3 = finder.castView(view, R.id.text_extendfee3, "field 'textExtendfee3'");
    view = finder.findRequiredView(source, R.id.layout_extendfee3, "field 'layoutExtendfee3'");
    target.layoutExtendfee3 = finder.castView(view, R.id.layout_extendfee3, "field 'layoutExtendfee3'");
    // layoutExtendFee and layoutFee use their own ids, separate from the numbered layouts above.
    // This binder does not relate them to each other; any nesting exists only in the layout.
    view = finder.findRequiredView(source, R.id.layout_extend_fee, "field 'layoutExtendFee'");
    target.layoutExtendFee = finder.castView(view, R.id.layout_extend_fee, "field 'layoutExtendFee'");
    view = finder.findRequiredView(source, R.id.layout_fee, "field 'layoutFee'");
    target.layoutFee = finder.castView(view, R.id.layout_fee, "field 'layoutFee'");
    view = finder.findRequiredView(source, R.id.text_loan_date, "field 'textLoanDate'");
    target.textLoanDate = finder.castView(view, R.id.text_loan_date, "field 'textLoanDate'");
    view = finder.findRequiredView(source, R.id.layout_loan_date, "field 'layoutLoanDate'");
    target.layoutLoanDate = finder.castView(view, R.id.layout_loan_date, "field 'layoutLoanDate'");
    view = finder.findRequiredView(source, R.id.text_expire_date, "field 'textExpireDate'");
    target.textExpireDate = finder.castView(view, R.id.text_expire_date, "field 'textExpireDate'");
    view = finder.findRequiredView(source, R.id.layout_expire_date, "field 'layoutExpireDate'");
    target.layoutExpireDate = finder.castView(view, R.id.layout_expire_date, "field 'layoutExpireDate'");
    // Same text and layout pairing as the extend fee rows, here for the extend dates 1 to 3,
    // followed by the repay date pair.
    view = finder.findRequiredView(source, R.id.text_extenddate1, "field 'textExtenddate1'");
    target.textExtenddate1 = finder.castView(view, R.id.text_extenddate1, "field 'textExtenddate1'");
    view = finder.findRequiredView(source, R.id.layout_extenddate1, "field 'layoutExtenddate1'");
    target.layoutExtenddate1 = finder.castView(view, R.id.layout_extenddate1, "field 'layoutExtenddate1'");
    view = finder.findRequiredView(source, R.id.text_extenddate2, "field 'textExtenddate2'");
    target.textExtenddate2 = finder.castView(view, R.id.text_extenddate2, "field 'textExtenddate2'");
    view = finder.findRequiredView(source, R.id.layout_extenddate2, "field 'layoutExtenddate2'");
    target.layoutExtenddate2 = finder.castView(view, R.id.layout_extenddate2, "field 'layoutExtenddate2'");
    view = finder.findRequiredView(source, R.id.text_extenddate3, "field 'textExtenddate3'");
    target.textExtenddate3 = finder.castView(view, R.id.text_extenddate3, "field 'textExtenddate3'");
    view = finder.findRequiredView(source, R.id.layout_extenddate3, "field 'layoutExtenddate3'");
    target.layoutExtenddate3 = finder.castView(view, R.id.layout_extenddate3, "field 'layoutExtenddate3'");
    view = finder.findRequiredView(source, R.id.text_repay_date, "field 'textRepayDate'");
    target.textRepayDate = finder.castView(view, R.id.text_repay_date, "field 'textRepayDate'");
    view = finder.findRequiredView(source, R.id.layout_repay, "field 'layoutRepay'");
    target.layoutRepay = finder.castView(view, R.id.layout_repay, "field 'layoutRepay'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    // textDianziStatusDes is a separate id from text_dianzi_status bound earlier. Both are
    // required, and each goes to its own field.
    view = finder.findRequiredView(source, R.id.text_dianzi_status_des, "field 'textDianziStatusDes'");
    target.textDianziStatusDes = finder.castView(view, R.id.text_dianzi_status_des, "field 'textDianziStatusDes'");
    view = finder.findRequiredView(source, R.id.text_modify_reason, "field 'textModifyReason'");
    target.textModifyReason = finder.castView(view, R.id.text_modify_reason, "field 'textModifyReason'");
    view = finder.findRequiredView(source, R.id.layout_modify_reason, "field 'layoutModifyReason'");
    target.layoutModifyReason = finder.castView(view, R.id.layout_modify_reason, "field 'layoutModifyReason'");
    view = finder.findRequiredView(source, R.id.layout_desc, "field 'layoutDesc'");
    target.layoutDesc = finder.castView(view, R.id.layout_desc, "field 'layoutDesc'");
    view = finder.findRequiredView(source, R.id.text_operate_user, "field 'textOperateUser'");
    target.textOperateUser = finder.castView(view, R.id.text_operate_user, "field 'textOperateUser'");
    // The car picture and the car title, register and price texts are bound as separate fields;
    // their container layoutCarDetails is bound after them.
    view = finder.findRequiredView(source, R.id.img_car_pic, "field 'imgCarPic'");
    target.imgCarPic = finder.castView(view, R.id.img_car_pic, "field 'imgCarPic'");
    view = finder.findRequiredView(source, R.id.text_car_title, "field 'textCarTitle'");
    target.textCarTitle = finder.castView(view, R.id.text_car_title, "field 'textCarTitle'");
    view = finder.findRequiredView(source, R.id.text_car_register, "field 'textCarRegister'");
    target.textCarRegister = finder.castView(view, R.id.text_car_register, "field 'textCarRegister'");
    view = finder.findRequiredView(source, R.id.text_car_price, "field 'textCarPrice'");
    target.textCarPrice = finder.castView(view, R.id.text_car_price, "field 'textCarPrice'");
    view = finder.findRequiredView(source, R.id.layout_car_details, "field 'layoutCarDetails'");
    target.layoutCarDetails = finder.castView(view, R.id.layout_car_details, "field 'layoutCarDetails'");
    // The four bottom buttons are only stored. No click listeners are attached in this binder, so
    // any handling has to be set up on the target after bind returns.
    view = finder.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1'");
    target.bottomBtn1 = finder.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'");
    view = finder.findRequiredView(source, R.id.bottom_btn2, "field 'bottomBtn2'");
    target.bottomBtn2 = finder.castView(view, R.id.bottom_btn2, "field 'bottomBtn2'");
    view = finder.findRequiredView(source, R.id.bottom_btn3, "field 'bottomBtn3'");
    target.bottomBtn3 = finder.castView(view, R.id.bottom_btn3, "field 'bottomBtn3'");
    view = finder.findRequiredView(source, R.id.bottom_btn4, "field 'bottomBtn4'");
    target.bottomBtn4 = finder.castView(view, R.id.bottom_btn4, "field 'bottomBtn4'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_loan_person, "field 'layoutLoanPerson'");
    target.layoutLoanPerson = finder.castView(view, R.id.layout_loan_person, "field 'layoutLoanPerson'");
    view = finder.findRequiredView(source, R.id.layout_details, "field 'layoutDetails'");
    target.layoutDetails = finder.castView(view, R.id.layout_details, "field 'layoutDetails'");
    view = finder.findRequiredView(source, R.id.layout_operate, "field 'layoutOperate'");
    // Final required lookup. Once bind gets past it without an exception, all 59 fields of target
    // hold views found through source.
    target.layoutOperate = finder.castView(view, R.id.layout_operate, "field 'layoutOperate'");
  }

  /**
   * Does no view lookups and never touches source or the Finder. It only drops the target's
   * references, so the views are no longer reachable through these fields while target itself
   * lives on.
   */
  @Override public void unbind(T target) {
    // Clears the same fields in the same order as bind. A field added to bind without a matching
    // null here would still point at its view after unbind.
    target.swipeToLoadLayout = null;
    target.refreshHeader = null;
    target.userBack = null;
    target.textToolbarCenter = null;
    target.textLoanNum = null;
    target.textApplyDate = null;
    target.textDianziStatus = null;
    target.textApplyPrice = null;
    target.textLoanPerson = null;
    target.textUserPhone = null;
    target.imgIsaccept = null;
    target.textEstimatePrice = null;
    target.layoutEstimate = null;
    target.textLoanPrice = null;
    target.layoutLoan = null;
    target.textFee = null;
    target.imgFeeFormula = null;
    target.imgFeeFormula1 = null;
    target.imgFeeFormula2 = null;
    target.imgFeeFormula3 = null;
    target.textExtendfee1 = null;
    target.layoutExtendfee1 = null;
    target.textExtendfee2 = null;
    target.layoutExtendfee2 = null;
    target.textExtendfee3 = null;
    target.layoutExtendfee3 = null;
    target.layoutExtendFee = null;
    target.layoutFee = null;
    target.textLoanDate = null;
    target.layoutLoanDate = null;
    target.textExpireDate = null;
    target.layoutExpireDate = null;
    target.textExtenddate1 = null;
    target.layoutExtenddate1 = null;
    target.textExtenddate2 = null;
    target.layoutExtenddate2 = null;
    target.textExtenddate3 = null;
    target.layoutExtenddate3 = null;
    target.textRepayDate = null;
    target.layoutRepay = null;
    target.imgTip = null;
    target.textDianziStatusDes = null;
    target.textModifyReason = null;
    target.layoutModifyReason = null;
    target.layoutDesc = null;
    target.textOperateUser = null;
    target.imgCarPic = null;
    target.textCarTitle = null;
    target.textCarRegister = null;
    target.textCarPrice = null;
    target.layoutCarDetails = null;
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.bottomBtn3 = null;
    target.bottomBtn4 = null;
    target.layoutBottom = null;
    target.layoutLoanPerson = null;
    target.layoutDetails = null;
    // Plain null assignments, so calling unbind twice, or on a target that was never bound, just
    // writes null over null without throwing.
    target.layoutOperate = null;
  }
}
