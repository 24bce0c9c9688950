/*
 * Connects CarInfoAty's view fields to the views of its layout. bind finds each required view by
 * id in source, casts it to the field's declared type and stores it on the target. unbind clears
 * the same seventeen fields. The quoted field names are only used as text in the error raised when
 * a lookup or a cast fails.
 */
package com.rennoria.huracan.presenter.carinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * T is bounded by CarInfoAty so the binder can write that class's package-visible view fields
 * directly; a subclass of CarInfoAty can be bound too.
 */
public class CarInfoAty$$ViewBinder<T extends CarInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the one View local. findRequiredView fails if the id is not under
   * source, and castView fails if the view is not of the field's type. A layout missing any of
   * these ids, or holding a different class, stops binding at that field. Fields bound before it
   * stay set, and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.text_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.text_car_kudate, "field 'rukuDate'");
    target.rukuDate = finder.castView(view, R.id.text_car_kudate, "field 'rukuDate'");
    view = finder.findRequiredView(source, R.id.text_car_status, "field 'carStatus'");
    target.carStatus = finder.castView(view, R.id.text_car_status, "field 'carStatus'");
    view = finder.findRequiredView(source, R.id.text_car_dianzi, "field 'carDianzi'");
    target.carDianzi = finder.castView(view, R.id.text_car_dianzi, "field 'carDianzi'");
    view = finder.findRequiredView(source, R.id.text_car_status_des, "field 'statusDes'");
    target.statusDes = finder.castView(view, R.id.text_car_status_des, "field 'statusDes'");
    view = finder.findRequiredView(source, R.id.text_car_person, "field 'carPerson'");
    target.carPerson = finder.castView(view, R.id.text_car_person, "field 'carPerson'");
    view = finder.findRequiredView(source, R.id.img_car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.img_car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.text_car_title, "field 'carTitle'");
    target.carTitle = finder.castView(view, R.id.text_car_title, "field 'carTitle'");
    view = finder.findRequiredView(source, R.id.text_car_register, "field 'carRegisterDate'");
    target.carRegisterDate = finder.castView(view, R.id.text_car_register, "field 'carRegisterDate'");
    view = finder.findRequiredView(source, R.id.text_car_price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.text_car_price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.delete_car, "field 'deleteCar'");
    target.deleteCar = finder.castView(view, R.id.delete_car, "field 'deleteCar'");
    view = finder.findRequiredView(source, R.id.dianzi, "field 'dianzi'");
    target.dianzi = finder.castView(view, R.id.dianzi, "field 'dianzi'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    // This is the only lookup whose target type is the custom TimeLine view; castView checks it
    // against that class, not just View.
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeLine'");
    target.timeLine = finder.castView(view, R.id.timeline, "field 'timeLine'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.layout_car_details, "field 'carDetails'");
    target.carDetails = finder.castView(view, R.id.layout_car_details, "field 'carDetails'");
  }

  /**
   * Drops every view reference that bind stored, so the target no longer holds the views; after
   * this, any code reading these fields sees null.
   */
  @Override public void unbind(T target) {
    target.carNum = null;
    target.rukuDate = null;
    target.carStatus = null;
    target.carDianzi = null;
    target.statusDes = null;
    target.carPerson = null;
    target.carPic = null;
    target.carTitle = null;
    target.carRegisterDate = null;
    target.carPrice = null;
    target.deleteCar = null;
    target.dianzi = null;
    target.imgTip = null;
    target.timeLine = null;
    target.layoutBottom = null;
    target.userBack = null;
    target.carDetails = null;
  }
}
