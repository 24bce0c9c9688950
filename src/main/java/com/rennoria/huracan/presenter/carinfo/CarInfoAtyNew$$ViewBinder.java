/*
 * Wires the car information screen's views into fields of a CarInfoAtyNew target. bind looks up
 * each view by resource id in the given source and casts it to the field's declared type. unbind
 * sets the same fields back to null. The two methods must stay in step, so any field added to bind
 * needs a matching line in unbind. bind needs the layout holding these ids to already exist in the
 * source, and unbind should run once the target must stop holding those views.
 */
package com.rennoria.huracan.presenter.carinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type bound T lets the same binder serve CarInfoAtyNew and any subclass of it, with field
 * access checked against that class.
 */
public class CarInfoAtyNew$$ViewBinder<T extends com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view by id in source, then cast it to the field's type.
   * The quoted description is only used in the error raised when a lookup or cast fails. So a
   * missing id or a wrong view type stops bind at that point, and later fields stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and only the cast result is kept on the
    // target.
    View view;
    // The pull-to-refresh container is bound first, followed by its header and its scrolling
    // target.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    // The id does not match the field name here: swipe_target fills scCarInfo, the content the
    // refresh layout wraps.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scCarInfo'");
    target.scCarInfo = finder.castView(view, R.id.swipe_target, "field 'scCarInfo'");
    view = finder.findRequiredView(source, R.id.text_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.text_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.text_car_kudate, "field 'rukuDate'");
    target.rukuDate = finder.castView(view, R.id.text_car_kudate, "field 'rukuDate'");
    view = finder.findRequiredView(source, R.id.text_car_status, "field 'carStatus'");
    target.carStatus = finder.castView(view, R.id.text_car_status, "field 'carStatus'");
    view = finder.findRequiredView(source, R.id.text_car_status_des, "field 'statusDes'");
    target.statusDes = finder.castView(view, R.id.text_car_status_des, "field 'statusDes'");
    view = finder.findRequiredView(source, R.id.img_car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.img_car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.text_car_title, "field 'carTitle'");
    target.carTitle = finder.castView(view, R.id.text_car_title, "field 'carTitle'");
    view = finder.findRequiredView(source, R.id.text_car_register, "field 'carRegisterDate'");
    target.carRegisterDate = finder.castView(view, R.id.text_car_register, "field 'carRegisterDate'");
    view = finder.findRequiredView(source, R.id.text_car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.text_car_price, "field 'carPrice'");
    // The four bottom buttons map in order, bottom_btn1 to bottomBtn1 through bottom_btn4 to
    // bottomBtn4.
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
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    // The toolbar's right-hand image is stored as menu, so code using menu is talking to
    // img_toolbar_common_right.
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'menu'");
    target.menu = finder.castView(view, R.id.img_toolbar_common_right, "field 'menu'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.layout_car_details_enter, "field 'carDetails'");
    target.carDetails = finder.castView(view, R.id.layout_car_details_enter, "field 'carDetails'");
    view = finder.findRequiredView(source, R.id.layout_bottom_1, "field 'layoutBottom1'");
    target.layoutBottom1 = finder.castView(view, R.id.layout_bottom_1, "field 'layoutBottom1'");
    // The id and field name differ again: layout_reason fills layoutModify, while the text inside
    // it is bound separately as textReason.
    view = finder.findRequiredView(source, R.id.layout_reason, "field 'layoutModify'");
    target.layoutModify = finder.castView(view, R.id.layout_reason, "field 'layoutModify'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'textDelete'");
    target.textDelete = finder.castView(view, R.id.text_delete, "field 'textDelete'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    view = finder.findRequiredView(source, R.id.text_visit_num, "field 'visitNum'");
    target.visitNum = finder.castView(view, R.id.text_visit_num, "field 'visitNum'");
    view = finder.findRequiredView(source, R.id.text_collect_num, "field 'collectNum'");
    target.collectNum = finder.castView(view, R.id.text_collect_num, "field 'collectNum'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'textReason'");
    target.textReason = finder.castView(view, R.id.text_reason, "field 'textReason'");
  }

  /**
   * Only the target's references are cleared here; the views themselves are left untouched. After
   * this call every listed field reads null, so any code touching them must not run until bind is
   * called again.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.refreshHeader = null;
    target.scCarInfo = null;
    target.carNum = null;
    target.rukuDate = null;
    target.carStatus = null;
    target.statusDes = null;
    target.carPic = null;
    target.carTitle = null;
    target.carRegisterDate = null;
    target.carPrice = null;
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.bottomBtn3 = null;
    target.bottomBtn4 = null;
    target.layoutBottom = null;
    target.userBack = null;
    target.shareLayout = null;
    target.menu = null;
    target.centerText = null;
    target.carDetails = null;
    target.layoutBottom1 = null;
    target.layoutModify = null;
    target.textDelete = null;
    target.imgDelete = null;
    target.visitNum = null;
    target.collectNum = null;
    // This field is the last one set in bind, so each of the fields bind assigns is cleared here.
    target.textReason = null;
  }
}
