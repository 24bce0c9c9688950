/*
 * Butter Knife view binder for MortgageInfoFrag. bind looks up 34 views by resource id in the
 * given source and stores each one in the fragment's field of the same name. unbind sets those
 * same 34 fields back to null. Every lookup is a findRequiredView call followed by a castView
 * call, and all of them share one local variable. The ids here must stay in step with the @Bind
 * annotations on the fragment's fields and with the layout the fragment binds against.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ContainsEmojiEditText;

/**
 * The type parameter lets one binder serve MortgageInfoFrag and any subclass of it. The fragment's
 * fields are package-private and this class writes them directly, so by Java access rules the
 * binder must stay in the fragment's package.
 */
public class MortgageInfoFrag$$ViewBinder<T extends MortgageInfoFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched, and target receives the views. Every view is required,
   * so one missing id stops binding with an exception. Fields assigned before that point keep
   * their views, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each assignment reads it right after it is set, so the
    // pairs do not depend on one another and can be reordered.
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id. The
    // quoted "field 'timeLayout'" text only feeds that error message.
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_apply_time, "field 'timeLayout'");
    // castView hands back the view at the field's declared type, RelativeLayout here. A layout
    // element of another type under this id makes binding fail with a ClassCastException instead
    // of assigning a wrong view.
    target.timeLayout = finder.castView(view, R.id.layout_mortgage_info_apply_time, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.sc_mortgage_info, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sc_mortgage_info, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_repay, "field 'repayLayout'");
    target.repayLayout = finder.castView(view, R.id.layout_mortgage_info_repay, "field 'repayLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_car, "field 'carLayout'");
    target.carLayout = finder.castView(view, R.id.layout_mortgage_info_car, "field 'carLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_car_situation, "field 'carSituationLayout'");
    target.carSituationLayout = finder.castView(view, R.id.layout_mortgage_info_car_situation, "field 'carSituationLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_insurance, "field 'insuranceLayout'");
    target.insuranceLayout = finder.castView(view, R.id.layout_mortgage_info_insurance, "field 'insuranceLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_color, "field 'colorLayout'");
    target.colorLayout = finder.castView(view, R.id.layout_mortgage_info_color, "field 'colorLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_register_first, "field 'firstRegisterLayout'");
    target.firstRegisterLayout = finder.castView(view, R.id.layout_mortgage_info_register_first, "field 'firstRegisterLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_speed, "field 'speedLayout'");
    target.speedLayout = finder.castView(view, R.id.layout_mortgage_info_speed, "field 'speedLayout'");
    view = finder.findRequiredView(source, R.id.layout_mortgage_info_use, "field 'useLayout'");
    target.useLayout = finder.castView(view, R.id.layout_mortgage_info_use, "field 'useLayout'");
    view = finder.findRequiredView(source, R.id.text_mortgage_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.text_mortgage_time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_cartype, "field 'carTypeTextView'");
    target.carTypeTextView = finder.castView(view, R.id.text_mortgage_cartype, "field 'carTypeTextView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_repay, "field 'repayTextView'");
    target.repayTextView = finder.castView(view, R.id.text_mortgage_repay, "field 'repayTextView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_speed, "field 'speedTextView'");
    target.speedTextView = finder.castView(view, R.id.text_mortgage_speed, "field 'speedTextView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_insurance, "field 'insuranceTextView'");
    target.insuranceTextView = finder.castView(view, R.id.text_mortgage_insurance, "field 'insuranceTextView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_use, "field 'useTextView'");
    target.useTextView = finder.castView(view, R.id.text_mortgage_use, "field 'useTextView'");
    view = finder.findRequiredView(source, R.id.edittext_mortgage_info_applymoney, "field 'applyMoneyEditText'");
    target.applyMoneyEditText = finder.castView(view, R.id.edittext_mortgage_info_applymoney, "field 'applyMoneyEditText'");
    // carNumEditText is declared as ContainsEmojiEditText, so the element under this id must be
    // that class or a subclass of it, not a plain EditText.
    view = finder.findRequiredView(source, R.id.edittext_mortgage_info_car_num, "field 'carNumEditText'");
    target.carNumEditText = finder.castView(view, R.id.edittext_mortgage_info_car_num, "field 'carNumEditText'");
    view = finder.findRequiredView(source, R.id.edittext_mortgage_info_displacement, "field 'displacementEditText'");
    target.displacementEditText = finder.castView(view, R.id.edittext_mortgage_info_displacement, "field 'displacementEditText'");
    view = finder.findRequiredView(source, R.id.edittext_mortgage_info_car_frame, "field 'carFrameEditText'");
    target.carFrameEditText = finder.castView(view, R.id.edittext_mortgage_info_car_frame, "field 'carFrameEditText'");
    view = finder.findRequiredView(source, R.id.edittext_mortgage_info_engine_model, "field 'engineEditText'");
    target.engineEditText = finder.castView(view, R.id.edittext_mortgage_info_engine_model, "field 'engineEditText'");
    view = finder.findRequiredView(source, R.id.edittext_mortgage_info_coursr, "field 'courseEditText'");
    target.courseEditText = finder.castView(view, R.id.edittext_mortgage_info_coursr, "field 'courseEditText'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_car, "field 'carBrandText'");
    target.carBrandText = finder.castView(view, R.id.text_mortgage_info_car, "field 'carBrandText'");
    view = finder.findRequiredView(source, R.id.text_car_color, "field 'carColor'");
    target.carColor = finder.castView(view, R.id.text_car_color, "field 'carColor'");
    // This field and the image fields after it are declared as ImageView, so each element bound to
    // them must be an ImageView.
    view = finder.findRequiredView(source, R.id.text_mortgage_info_apply_time_enter, "field 'applyTimeImage'");
    target.applyTimeImage = finder.castView(view, R.id.text_mortgage_info_apply_time_enter, "field 'applyTimeImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_interest_enter, "field 'interestImage'");
    target.interestImage = finder.castView(view, R.id.text_mortgage_info_interest_enter, "field 'interestImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_car_enter, "field 'carImage'");
    target.carImage = finder.castView(view, R.id.text_mortgage_info_car_enter, "field 'carImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_car_type_enter, "field 'carTypeImage'");
    target.carTypeImage = finder.castView(view, R.id.text_mortgage_info_car_type_enter, "field 'carTypeImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_insurance_enter, "field 'insuranceImage'");
    target.insuranceImage = finder.castView(view, R.id.text_mortgage_info_insurance_enter, "field 'insuranceImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_car_color_enter, "field 'carColorImage'");
    target.carColorImage = finder.castView(view, R.id.text_mortgage_info_car_color_enter, "field 'carColorImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_first_register_enter, "field 'firstRegisterImage'");
    target.firstRegisterImage = finder.castView(view, R.id.text_mortgage_info_first_register_enter, "field 'firstRegisterImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_speed_enter, "field 'speedImage'");
    target.speedImage = finder.castView(view, R.id.text_mortgage_info_speed_enter, "field 'speedImage'");
    view = finder.findRequiredView(source, R.id.text_mortgage_first_register, "field 'firstRegisterTextView'");
    target.firstRegisterTextView = finder.castView(view, R.id.text_mortgage_first_register, "field 'firstRegisterTextView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_info_interest_use, "field 'useImage'");
    target.useImage = finder.castView(view, R.id.text_mortgage_info_interest_use, "field 'useImage'");
  }

  /**
   * ButterKnife.unbind(target) calls this. Clearing each reference lets the views be
   * garbage-collected while the fragment object stays alive. It clears exactly the fields that
   * bind set, in the same order.
   */
  @Override public void unbind(T target) {
    // Once this has run, any fragment code that touches these fields hits a NullPointerException
    // until bind runs again.
    target.timeLayout = null;
    target.scrollView = null;
    target.repayLayout = null;
    target.carLayout = null;
    target.carSituationLayout = null;
    target.insuranceLayout = null;
    target.colorLayout = null;
    target.firstRegisterLayout = null;
    target.speedLayout = null;
    target.useLayout = null;
    target.timeTextView = null;
    target.carTypeTextView = null;
    target.repayTextView = null;
    target.speedTextView = null;
    target.insuranceTextView = null;
    target.useTextView = null;
    target.applyMoneyEditText = null;
    target.carNumEditText = null;
    target.displacementEditText = null;
    target.carFrameEditText = null;
    target.engineEditText = null;
    target.courseEditText = null;
    target.carBrandText = null;
    target.carColor = null;
    target.applyTimeImage = null;
    target.interestImage = null;
    target.carImage = null;
    target.carTypeImage = null;
    target.insuranceImage = null;
    target.carColorImage = null;
    target.firstRegisterImage = null;
    target.speedImage = null;
    target.firstRegisterTextView = null;
    target.useImage = null;
  }
}
