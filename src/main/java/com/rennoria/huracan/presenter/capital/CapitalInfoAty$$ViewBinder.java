/*
 * Looks up 55 views by id in the bound source and stores each one, cast to its declared type, in a
 * CapitalInfoAty field; unbind then sets those same 55 fields back to null. bind runs top to
 * bottom, so a missing id or a wrong view class stops it at that entry, with the earlier fields
 * already assigned and the later ones unchanged. The description string passed with each id only
 * feeds ButterKnife's error message. Adding, removing or renaming a @Bind field in the activity
 * means changing both methods here together.
 */
package com.rennoria.huracan.presenter.capital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.huracan.view.VerticalTimeLine;

import de.hdodenhof.circleimageview.CircleImageView;

public class CapitalInfoAty$$ViewBinder<T extends CapitalInfoAty> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so each of these ids must exist in the layout the
     * activity inflates; nothing here is optional, and the single local view is reused for every
     * step.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // SwipeToLoadLayout finds its refresh header and its scrolling content by the ids
        // swipe_refresh_header and swipe_target, which is why the next two views carry those ids
        // rather than screen-specific names.
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // The header is cast to the custom TwitterRefreshHeaderView type, so the view with this id
        // in the layout has to be that class or a subclass, or castView fails.
        view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
        target.refreshHeader = finder.<TwitterRefreshHeaderView>castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
        // centerText here and userBack further down use the shared toolbar ids text_toolbar_center
        // and user_back, which the other two screens in this package also bind.
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
        target.centerText = finder.<TextView>castView(view, R.id.text_toolbar_center, "field 'centerText'");
        // The swipe_target view is stored as a ScrollView under the name scCarInfo; switching to
        // another scrolling view type means changing the field type and this cast together.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'scCarInfo'");
        target.scCarInfo = finder.<ScrollView>castView(view, R.id.swipe_target, "field 'scCarInfo'");
        // The next five entries bind plain TextViews whose field names drop or change the text_
        // prefix of their ids, for example text_dianzi_status_des becomes statusDes.
        view = finder.findRequiredView(source, R.id.text_dianzi_num, "field 'dianziNum'");
        target.dianziNum = finder.<TextView>castView(view, R.id.text_dianzi_num, "field 'dianziNum'");
        view = finder.findRequiredView(source, R.id.text_apply_date, "field 'applyDate'");
        target.applyDate = finder.<TextView>castView(view, R.id.text_apply_date, "field 'applyDate'");
        view = finder.findRequiredView(source, R.id.text_dianzi_status, "field 'dianziStatus'");
        target.dianziStatus = finder.<TextView>castView(view, R.id.text_dianzi_status, "field 'dianziStatus'");
        view = finder.findRequiredView(source, R.id.text_apply_price, "field 'applyPrice'");
        target.applyPrice = finder.<TextView>castView(view, R.id.text_apply_price, "field 'applyPrice'");
        view = finder.findRequiredView(source, R.id.text_dianzi_status_des, "field 'statusDes'");
        target.statusDes = finder.<TextView>castView(view, R.id.text_dianzi_status_des, "field 'statusDes'");
        // imgTip is the only plain ImageView here, and carPic below is a CircleImageView from the
        // de.hdodenhof library, so its layout entry must use that class.
        view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
        target.imgTip = finder.<ImageView>castView(view, R.id.img_tip, "field 'imgTip'");
        view = finder.findRequiredView(source, R.id.img_car_pic, "field 'carPic'");
        target.carPic = finder.<CircleImageView>castView(view, R.id.img_car_pic, "field 'carPic'");
        view = finder.findRequiredView(source, R.id.text_car_title, "field 'carTitle'");
        target.carTitle = finder.<TextView>castView(view, R.id.text_car_title, "field 'carTitle'");
        // registerDate is bound from text_car_register; ids and field names differ throughout this
        // method, so trace a field to the layout by the id used here.
        view = finder.findRequiredView(source, R.id.text_car_register, "field 'registerDate'");
        target.registerDate = finder.<TextView>castView(view, R.id.text_car_register, "field 'registerDate'");
        // carPrice comes from text_car_price, while carMoney further down comes from
        // text_carprice; the two ids differ only by an underscore, so any edit must pick the right
        // one.
        view = finder.findRequiredView(source, R.id.text_car_price, "field 'carPrice'");
        target.carPrice = finder.<TextView>castView(view, R.id.text_car_price, "field 'carPrice'");
        // layoutBottom is a RelativeLayout, and the four bottomBtn fields after it are TextViews
        // bound in numeric order from bottom_btn1 to bottom_btn4.
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.<RelativeLayout>castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1'");
        target.bottomBtn1 = finder.<TextView>castView(view, R.id.bottom_btn1, "field 'bottomBtn1'");
        view = finder.findRequiredView(source, R.id.bottom_btn2, "field 'bottomBtn2'");
        target.bottomBtn2 = finder.<TextView>castView(view, R.id.bottom_btn2, "field 'bottomBtn2'");
        view = finder.findRequiredView(source, R.id.bottom_btn3, "field 'bottomBtn3'");
        target.bottomBtn3 = finder.<TextView>castView(view, R.id.bottom_btn3, "field 'bottomBtn3'");
        view = finder.findRequiredView(source, R.id.bottom_btn4, "field 'bottomBtn4'");
        target.bottomBtn4 = finder.<TextView>castView(view, R.id.bottom_btn4, "field 'bottomBtn4'");
        // From here on, container fields are bound as either LinearLayout or RelativeLayout, and
        // each cast must match the class used in the layout; for example, layout_modify_reason
        // must be a LinearLayout.
        view = finder.findRequiredView(source, R.id.layout_modify_reason, "field 'layoutReason'");
        target.layoutReason = finder.<LinearLayout>castView(view, R.id.layout_modify_reason, "field 'layoutReason'");
        view = finder.findRequiredView(source, R.id.text_modify_reason, "field 'modifyReason'");
        target.modifyReason = finder.<TextView>castView(view, R.id.text_modify_reason, "field 'modifyReason'");
        view = finder.findRequiredView(source, R.id.layout_estimate, "field 'layoutEstimate'");
        target.layoutEstimate = finder.<LinearLayout>castView(view, R.id.layout_estimate, "field 'layoutEstimate'");
        view = finder.findRequiredView(source, R.id.text_estimate_price, "field 'estimatePrice'");
        target.estimatePrice = finder.<TextView>castView(view, R.id.text_estimate_price, "field 'estimatePrice'");
        view = finder.findRequiredView(source, R.id.layout_loan, "field 'layoutLoan'");
        target.layoutLoan = finder.<LinearLayout>castView(view, R.id.layout_loan, "field 'layoutLoan'");
        view = finder.findRequiredView(source, R.id.text_loan_price, "field 'loanPrice'");
        target.loanPrice = finder.<TextView>castView(view, R.id.text_loan_price, "field 'loanPrice'");
        // layoutInterest and layoutLaw are bound before their TextViews textInterest and
        // textLawFee, with textOverdue between them; the order here only decides which entry fails
        // first.
        view = finder.findRequiredView(source, R.id.layout_interest, "field 'layoutInterest'");
        target.layoutInterest = finder.<LinearLayout>castView(view, R.id.layout_interest, "field 'layoutInterest'");
        view = finder.findRequiredView(source, R.id.layout_lawfee, "field 'layoutLaw'");
        target.layoutLaw = finder.<LinearLayout>castView(view, R.id.layout_lawfee, "field 'layoutLaw'");
        view = finder.findRequiredView(source, R.id.text_interest, "field 'textInterest'");
        target.textInterest = finder.<TextView>castView(view, R.id.text_interest, "field 'textInterest'");
        view = finder.findRequiredView(source, R.id.text_overdue, "field 'textOverdue'");
        target.textOverdue = finder.<TextView>castView(view, R.id.text_overdue, "field 'textOverdue'");
        view = finder.findRequiredView(source, R.id.text_lawfee, "field 'textLawFee'");
        target.textLawFee = finder.<TextView>castView(view, R.id.text_lawfee, "field 'textLawFee'");
        // text_enlendfee is stored as textEnlend, dropping the fee suffix that textLawFee keeps.
        view = finder.findRequiredView(source, R.id.text_enlendfee, "field 'textEnlend'");
        target.textEnlend = finder.<TextView>castView(view, R.id.text_enlendfee, "field 'textEnlend'");
        // userBack is bound as a TextView, so the user_back view in this layout must be a TextView
        // too.
        view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
        target.userBack = finder.<TextView>castView(view, R.id.user_back, "field 'userBack'");
        // The timeline is cast to the custom VerticalTimeLine class; any other class under this id
        // makes castView throw.
        view = finder.findRequiredView(source, R.id.timeline, "field 'timeLine'");
        target.timeLine = finder.<VerticalTimeLine>castView(view, R.id.timeline, "field 'timeLine'");
        view = finder.findRequiredView(source, R.id.layout_car_details, "field 'layoutCar'");
        target.layoutCar = finder.<LinearLayout>castView(view, R.id.layout_car_details, "field 'layoutCar'");
        view = finder.findRequiredView(source, R.id.text_accept, "field 'accept'");
        target.accept = finder.<TextView>castView(view, R.id.text_accept, "field 'accept'");
        // layoutPreMoney starts a run of money fields whose ids and names do not line up:
        // text_pre_price is prePrice, text_pre_money is advanceMoney and text_car_money is
        // advanceCarMoney.
        view = finder.findRequiredView(source, R.id.layout_pre_money, "field 'layoutPreMoney'");
        target.layoutPreMoney = finder.<LinearLayout>castView(view, R.id.layout_pre_money, "field 'layoutPreMoney'");
        view = finder.findRequiredView(source, R.id.text_pre_price, "field 'prePrice'");
        target.prePrice = finder.<TextView>castView(view, R.id.text_pre_price, "field 'prePrice'");
        view = finder.findRequiredView(source, R.id.text_carprice, "field 'carMoney'");
        target.carMoney = finder.<TextView>castView(view, R.id.text_carprice, "field 'carMoney'");
        view = finder.findRequiredView(source, R.id.text_pre_money, "field 'advanceMoney'");
        target.advanceMoney = finder.<TextView>castView(view, R.id.text_pre_money, "field 'advanceMoney'");
        view = finder.findRequiredView(source, R.id.text_car_money, "field 'advanceCarMoney'");
        target.advanceCarMoney = finder.<TextView>castView(view, R.id.text_car_money, "field 'advanceCarMoney'");
        // totalMoney and textTotalFee further down are separate views, with the ids
        // text_total_money and text_total_fee.
        view = finder.findRequiredView(source, R.id.text_total_money, "field 'totalMoney'");
        target.totalMoney = finder.<TextView>castView(view, R.id.text_total_money, "field 'totalMoney'");
        view = finder.findRequiredView(source, R.id.layout_loan_details, "field 'layoutLoanDetails'");
        target.layoutLoanDetails = finder.<LinearLayout>castView(view, R.id.layout_loan_details, "field 'layoutLoanDetails'");
        view = finder.findRequiredView(source, R.id.layout_pay_date, "field 'layoutPayDate'");
        target.layoutPayDate = finder.<LinearLayout>castView(view, R.id.layout_pay_date, "field 'layoutPayDate'");
        // loanDate and payDate are bound from text_loan_date and text_pay_date; ExtendCapitalAty
        // binds the same text_loan_date id to its own loanDate field.
        view = finder.findRequiredView(source, R.id.text_loan_date, "field 'loanDate'");
        target.loanDate = finder.<TextView>castView(view, R.id.text_loan_date, "field 'loanDate'");
        view = finder.findRequiredView(source, R.id.text_pay_date, "field 'payDate'");
        target.payDate = finder.<TextView>castView(view, R.id.text_pay_date, "field 'payDate'");
        // The two extend rows are fixed as layoutExtend1 and layoutExtend2, with extendDate1 and
        // extendDate2; supporting a third row would need another pair of fields and bindings.
        view = finder.findRequiredView(source, R.id.layout_extend1, "field 'layoutExtend1'");
        target.layoutExtend1 = finder.<RelativeLayout>castView(view, R.id.layout_extend1, "field 'layoutExtend1'");
        view = finder.findRequiredView(source, R.id.layout_extend2, "field 'layoutExtend2'");
        target.layoutExtend2 = finder.<RelativeLayout>castView(view, R.id.layout_extend2, "field 'layoutExtend2'");
        view = finder.findRequiredView(source, R.id.text_extend_date1, "field 'extendDate1'");
        target.extendDate1 = finder.<TextView>castView(view, R.id.text_extend_date1, "field 'extendDate1'");
        view = finder.findRequiredView(source, R.id.text_extend_date2, "field 'extendDate2'");
        target.extendDate2 = finder.<TextView>castView(view, R.id.text_extend_date2, "field 'extendDate2'");
        view = finder.findRequiredView(source, R.id.layout_total_fee, "field 'layoutTotalFee'");
        target.layoutTotalFee = finder.<LinearLayout>castView(view, R.id.layout_total_fee, "field 'layoutTotalFee'");
        view = finder.findRequiredView(source, R.id.text_total_fee, "field 'textTotalFee'");
        target.textTotalFee = finder.<TextView>castView(view, R.id.text_total_fee, "field 'textTotalFee'");
        // layout_repaied and text_repaied_date keep their spelling in the fields layoutRepaied and
        // textRepaied.
        view = finder.findRequiredView(source, R.id.layout_repaied, "field 'layoutRepaied'");
        target.layoutRepaied = finder.<RelativeLayout>castView(view, R.id.layout_repaied, "field 'layoutRepaied'");
        view = finder.findRequiredView(source, R.id.text_repaied_date, "field 'textRepaied'");
        target.textRepaied = finder.<TextView>castView(view, R.id.text_repaied_date, "field 'textRepaied'");
        // modify_mature has no text_ prefix but is still bound as a TextView named modifyMature.
        view = finder.findRequiredView(source, R.id.modify_mature, "field 'modifyMature'");
        target.modifyMature = finder.<TextView>castView(view, R.id.modify_mature, "field 'modifyMature'");
        // layoutLend is the last of the 55 bindings; any field added to the activity goes here and
        // into unbind.
        view = finder.findRequiredView(source, R.id.layout_lend, "field 'layoutLend'");
        target.layoutLend = finder.<RelativeLayout>castView(view, R.id.layout_lend, "field 'layoutLend'");
    }

    /**
     * Clears the same 55 fields bind set, in the same order, so the activity no longer refers to
     * views from the layout once it is unbound.
     */
    @Override public void unbind(T target) {
        target.swipeToLoadLayout = null;
        target.refreshHeader = null;
        target.centerText = null;
        target.scCarInfo = null;
        target.dianziNum = null;
        target.applyDate = null;
        target.dianziStatus = null;
        target.applyPrice = null;
        target.statusDes = null;
        target.imgTip = null;
        target.carPic = null;
        target.carTitle = null;
        target.registerDate = null;
        target.carPrice = null;
        target.layoutBottom = null;
        target.bottomBtn1 = null;
        target.bottomBtn2 = null;
        target.bottomBtn3 = null;
        target.bottomBtn4 = null;
        target.layoutReason = null;
        target.modifyReason = null;
        target.layoutEstimate = null;
        target.estimatePrice = null;
        target.layoutLoan = null;
        target.loanPrice = null;
        target.layoutInterest = null;
        target.layoutLaw = null;
        target.textInterest = null;
        target.textOverdue = null;
        target.textLawFee = null;
        target.textEnlend = null;
        target.userBack = null;
        target.timeLine = null;
        target.layoutCar = null;
        target.accept = null;
        target.layoutPreMoney = null;
        target.prePrice = null;
        target.carMoney = null;
        target.advanceMoney = null;
        target.advanceCarMoney = null;
        target.totalMoney = null;
        target.layoutLoanDetails = null;
        target.layoutPayDate = null;
        target.loanDate = null;
        target.payDate = null;
        target.layoutExtend1 = null;
        target.layoutExtend2 = null;
        target.extendDate1 = null;
        target.extendDate2 = null;
        target.layoutTotalFee = null;
        target.textTotalFee = null;
        target.layoutRepaied = null;
        target.textRepaied = null;
        target.modifyMature = null;
        target.layoutLend = null;
    }
}
