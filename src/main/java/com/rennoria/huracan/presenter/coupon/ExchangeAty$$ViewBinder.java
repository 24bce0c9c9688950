/*
 * Attaches the coupon-exchange screen's four views to the activity's fields and detaches them
 * again. bind looks up each id in the source through the finder, which requires that view to
 * exist, then casts it to the field's type. The quoted field names only label the finder's error
 * messages. unbind sets the same four fields back to null.
 */
package com.rennoria.huracan.presenter.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ForkEditText;

public class ExchangeAty$$ViewBinder<T extends ExchangeAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_exchange, "field 'editText'");
    target.editText = (ForkEditText) finder.castView(view, R.id.edit_exchange, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = (View) finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
    target.saveView = (TextView) finder.castView(view, R.id.save_content, "field 'saveView'");
    view = (View) finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = (TextView) finder.castView(view, R.id.user_back, "field 'backView'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.centerView = null;
    target.saveView = null;
    target.backView = null;
  }
}
