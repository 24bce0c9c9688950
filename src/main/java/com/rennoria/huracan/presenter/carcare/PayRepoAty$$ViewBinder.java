/*
 * Wires the payment screen's views into PayRepoAty's fields and clears them again. bind looks up
 * each of thirteen required views by id in the given source and casts it into the matching field
 * on the target. unbind sets the same thirteen fields back to null, so the two lists must be kept
 * in step when a view is added or removed.
 */
package com.rennoria.huracan.presenter.carcare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * Generic over PayRepoAty or a subclass, so the writes below reach the activity's package-visible
 * fields directly.
 */
public class PayRepoAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carcare.PayRepoAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of handing back null; the quoted text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.text_pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay'");
    target.layoutAlipay = finder.castView(view, R.id.layout_alipay, "field 'layoutAlipay'");
    view = finder.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay'");
    target.imgAlipay = finder.castView(view, R.id.img_alipay, "field 'imgAlipay'");
    view = finder.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin'");
    target.imgWeixin = finder.castView(view, R.id.img_weixin, "field 'imgWeixin'");
    view = finder.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin'");
    target.layoutWeixin = finder.castView(view, R.id.layout_weixin, "field 'layoutWeixin'");
    view = finder.findRequiredView(source, R.id.text_fee_protocol, "field 'feeProtocol'");
    target.feeProtocol = finder.castView(view, R.id.text_fee_protocol, "field 'feeProtocol'");
    view = finder.findRequiredView(source, R.id.text_to_pay, "field 'toPay'");
    target.toPay = finder.castView(view, R.id.text_to_pay, "field 'toPay'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.payFee, "field 'payFee'");
    target.payFee = finder.castView(view, R.id.payFee, "field 'payFee'");
    // The id text_name feeds the field textSubject, so the id and field names do not match here.
    view = finder.findRequiredView(source, R.id.text_name, "field 'textSubject'");
    target.textSubject = finder.castView(view, R.id.text_name, "field 'textSubject'");
    view = finder.findRequiredView(source, R.id.text_original, "field 'textOriginal'");
    target.textOriginal = finder.castView(view, R.id.text_original, "field 'textOriginal'");
  }

  /**
   * Nulls every field bind set, in the same order, so the target holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.centerText = null;
    target.userBack = null;
    target.payTime = null;
    target.layoutAlipay = null;
    target.imgAlipay = null;
    target.imgWeixin = null;
    target.layoutWeixin = null;
    target.feeProtocol = null;
    target.toPay = null;
    target.fee = null;
    target.payFee = null;
    target.textSubject = null;
    target.textOriginal = null;
  }
}
