/*
 * Connects the detail screen's view fields to the views of its inflated layout, and later
 * disconnects them. bind looks up each id in the source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. bind must run after the layout has been set on the source and before any field is read;
 * after unbind every field it set is null again.
 */
package com.rennoria.huracan.presenter.appoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * Typed on T so it serves AppointDetailsAty or any subclass; it assigns the target's fields
 * directly, so those fields must stay non-private and in this package for the assignments to
 * compile.
 */
public class AppointDetailsAty$$ViewBinder<T extends AppointDetailsAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through two steps. findRequiredView throws if the id is not in the source, and
   * its message names the description passed, for example "field 'centerText'". castView then
   * converts the View to the field's type and fails with the same description if the view is of
   * another kind. Binding stops at the first failure, so any fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; only its value between a find and the cast
    // right after it matters.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_appoint_num, "field 'appointNum'");
    target.appointNum = finder.castView(view, R.id.text_appoint_num, "field 'appointNum'");
    view = finder.findRequiredView(source, R.id.text_appoint_status, "field 'appointStatus'");
    target.appointStatus = finder.castView(view, R.id.text_appoint_status, "field 'appointStatus'");
    view = finder.findRequiredView(source, R.id.text_appoint_date, "field 'appointDate'");
    target.appointDate = finder.castView(view, R.id.text_appoint_date, "field 'appointDate'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.text_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.text_user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.text_user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'viewDate'");
    target.viewDate = finder.castView(view, R.id.text_view_date, "field 'viewDate'");
    view = finder.findRequiredView(source, R.id.text_user_deal_name, "field 'userDealName'");
    target.userDealName = finder.castView(view, R.id.text_user_deal_name, "field 'userDealName'");
    view = finder.findRequiredView(source, R.id.text_user_deal_phone, "field 'userDealPhone'");
    target.userDealPhone = finder.castView(view, R.id.text_user_deal_phone, "field 'userDealPhone'");
    view = finder.findRequiredView(source, R.id.img_car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.img_car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.text_car_title, "field 'carTitle'");
    target.carTitle = finder.castView(view, R.id.text_car_title, "field 'carTitle'");
    view = finder.findRequiredView(source, R.id.text_car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.text_car_price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.text_car_register, "field 'registerDate'");
    target.registerDate = finder.castView(view, R.id.text_car_register, "field 'registerDate'");
    view = finder.findRequiredView(source, R.id.room_ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.room_ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.text_user_judge, "field 'textJudge'");
    target.textJudge = finder.castView(view, R.id.text_user_judge, "field 'textJudge'");
    view = finder.findRequiredView(source, R.id.layout_judge, "field 'layoutJudge'");
    target.layoutJudge = finder.castView(view, R.id.layout_judge, "field 'layoutJudge'");
    view = finder.findRequiredView(source, R.id.text_judge, "field 'judgeContent'");
    target.judgeContent = finder.castView(view, R.id.text_judge, "field 'judgeContent'");
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    view = finder.findRequiredView(source, R.id.layout_deal, "field 'layoutDeal'");
    target.layoutDeal = finder.castView(view, R.id.layout_deal, "field 'layoutDeal'");
    view = finder.findRequiredView(source, R.id.layout_user_judge, "field 'layoutUserJudge'");
    target.layoutUserJudge = finder.castView(view, R.id.layout_user_judge, "field 'layoutUserJudge'");
    // btn1 is bound as a RelativeLayout while btn2 and btn3 are TextViews. castView takes each
    // target type from the field, so changing a field's type in the activity needs the layout to
    // hold a matching view under that id.
    view = finder.findRequiredView(source, R.id.bottom_btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.bottom_btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.bottom_btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.bottom_btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.bottom_btn3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.bottom_btn3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.text_appoint_details2_deal, "field 'dealTextView'");
    target.dealTextView = finder.castView(view, R.id.text_appoint_details2_deal, "field 'dealTextView'");
    view = finder.findRequiredView(source, R.id.layout_appoint_details2_complete, "field 'completeLayout'");
    target.completeLayout = finder.castView(view, R.id.layout_appoint_details2_complete, "field 'completeLayout'");
    view = finder.findRequiredView(source, R.id.layout_appoint_details2_finish, "field 'finishLayout'");
    target.finishLayout = finder.castView(view, R.id.layout_appoint_details2_finish, "field 'finishLayout'");
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'rightImageView'");
    target.rightImageView = finder.castView(view, R.id.img_toolbar_common_right, "field 'rightImageView'");
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.layout_appoint_details2_enter, "field 'enterLayout'");
    target.enterLayout = finder.castView(view, R.id.layout_appoint_details2_enter, "field 'enterLayout'");
    // devideView is declared as a plain View, so the view found is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_appoint_details2_devide, "field 'devideView'");
    target.devideView = view;
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding references to the views
   * once unbound; any later read of a field sees null. A field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.centerText = null;
    target.userBack = null;
    target.appointNum = null;
    target.appointStatus = null;
    target.appointDate = null;
    target.textPhone = null;
    target.userName = null;
    target.userSex = null;
    target.viewDate = null;
    target.userDealName = null;
    target.userDealPhone = null;
    target.carPic = null;
    target.carTitle = null;
    target.carPrice = null;
    target.registerDate = null;
    target.ratingBar = null;
    target.textJudge = null;
    target.layoutJudge = null;
    target.judgeContent = null;
    target.layoutUser = null;
    target.layoutDeal = null;
    target.layoutUserJudge = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.layoutBottom = null;
    target.dealTextView = null;
    target.completeLayout = null;
    target.finishLayout = null;
    target.rightImageView = null;
    target.shareLayout = null;
    target.enterLayout = null;
    target.devideView = null;
  }
}
