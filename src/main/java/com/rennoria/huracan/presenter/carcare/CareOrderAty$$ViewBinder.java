/*
 * Copies the views of a CareOrderAty screen into the activity's fields and later clears them. bind
 * looks up each of 21 view ids in source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it. unbind sets the same 21 fields back to null. The activity's
 * fields have package access, so this class writes them directly and has to stay in the same
 * package. A field added to the activity needs a matching pair of lines in bind and a null
 * assignment in unbind.
 */
package com.rennoria.huracan.presenter.carcare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * The bound T extends CareOrderAty lets bind and unbind reach the activity's fields without casts.
 * The same binder therefore also serves subclasses of the activity.
 */
public class CareOrderAty$$ViewBinder<T extends CareOrderAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view follows the same two steps: the finder searches source for the id, then castView
   * converts the result to the field's type. Both calls get the field description, which
   * ButterKnife uses in its error message when a required view is absent or has the wrong type.
   * Any absent id stops binding, because every lookup here is required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field only for error messages. It must be kept in step with
    // the field name when either one is renamed.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.text_vin, "field 'textVin'");
    target.textVin = finder.castView(view, R.id.text_vin, "field 'textVin'");
    view = finder.findRequiredView(source, R.id.layout_engin, "field 'layoutEngin'");
    target.layoutEngin = finder.castView(view, R.id.layout_engin, "field 'layoutEngin'");
    view = finder.findRequiredView(source, R.id.text_engin, "field 'textEngin'");
    target.textEngin = finder.castView(view, R.id.text_engin, "field 'textEngin'");
    view = finder.findRequiredView(source, R.id.text_care_content, "field 'careContent'");
    target.careContent = finder.castView(view, R.id.text_care_content, "field 'careContent'");
    view = finder.findRequiredView(source, R.id.text_vin_inquiry_finalprice, "field 'discountPrice'");
    target.discountPrice = finder.castView(view, R.id.text_vin_inquiry_finalprice, "field 'discountPrice'");
    view = finder.findRequiredView(source, R.id.text_vin_inquiry_initialprice, "field 'originalPrice1'");
    target.originalPrice1 = finder.castView(view, R.id.text_vin_inquiry_initialprice, "field 'originalPrice1'");
    view = finder.findRequiredView(source, R.id.text_coupon_num, "field 'couponNum'");
    target.couponNum = finder.castView(view, R.id.text_coupon_num, "field 'couponNum'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'");
    target.layoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'layoutCoupon'");
    view = finder.findRequiredView(source, R.id.text_coupon_money, "field 'couponPrice'");
    target.couponPrice = finder.castView(view, R.id.text_coupon_money, "field 'couponPrice'");
    view = finder.findRequiredView(source, R.id.text_points, "field 'textPoints'");
    target.textPoints = finder.castView(view, R.id.text_points, "field 'textPoints'");
    view = finder.findRequiredView(source, R.id.text_points_money, "field 'pointsPrice'");
    target.pointsPrice = finder.castView(view, R.id.text_points_money, "field 'pointsPrice'");
    // This id must belong to the third-party ToggleButton in the layout. A plain Android toggle
    // would fail the cast here.
    view = finder.findRequiredView(source, R.id.togglebutton, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.togglebutton, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.text_original_money, "field 'originalPrice2'");
    target.originalPrice2 = finder.castView(view, R.id.text_original_money, "field 'originalPrice2'");
    view = finder.findRequiredView(source, R.id.text_minus_coupon_money, "field 'minusCouponPrice'");
    target.minusCouponPrice = finder.castView(view, R.id.text_minus_coupon_money, "field 'minusCouponPrice'");
    view = finder.findRequiredView(source, R.id.text_minus_points_money, "field 'minusPointsPrice'");
    target.minusPointsPrice = finder.castView(view, R.id.text_minus_points_money, "field 'minusPointsPrice'");
    view = finder.findRequiredView(source, R.id.layout_minus_coupon, "field 'layoutMinusCoupon'");
    target.layoutMinusCoupon = finder.castView(view, R.id.layout_minus_coupon, "field 'layoutMinusCoupon'");
    view = finder.findRequiredView(source, R.id.layout_minus_points, "field 'layoutMinusPoints'");
    target.layoutMinusPoints = finder.castView(view, R.id.layout_minus_points, "field 'layoutMinusPoints'");
    view = finder.findRequiredView(source, R.id.payFee, "field 'payFee'");
    target.payFee = finder.castView(view, R.id.payFee, "field 'payFee'");
    view = finder.findRequiredView(source, R.id.text_to_pay, "field 'toPay'");
    target.toPay = finder.castView(view, R.id.text_to_pay, "field 'toPay'");
  }

  /**
   * Nulls exactly the fields that bind set. This drops the activity's references to the views so
   * the view tree can be released once the screen is gone.
   */
  @Override public void unbind(T target) {
    target.centerView = null;
    target.backView = null;
    target.textVin = null;
    target.layoutEngin = null;
    target.textEngin = null;
    target.careContent = null;
    target.discountPrice = null;
    target.originalPrice1 = null;
    target.couponNum = null;
    target.layoutCoupon = null;
    target.couponPrice = null;
    target.textPoints = null;
    target.pointsPrice = null;
    target.toggleButton = null;
    target.originalPrice2 = null;
    target.minusCouponPrice = null;
    target.minusPointsPrice = null;
    target.layoutMinusCoupon = null;
    target.layoutMinusPoints = null;
    target.payFee = null;
    target.toPay = null;
  }
}
