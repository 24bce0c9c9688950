/*
 * Binds the four TextView fields of AboutUsAty to views looked up by id in the given source, and
 * clears those fields again on unbind.
 */
package com.rennoria.huracan.presenter.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AboutUsAty$$ViewBinder<T extends AboutUsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up, then cast to the field's type. The quoted description names the
    // field in the error ButterKnife raises if the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.text_about_us_build, "field 'buildText'");
    target.buildText = finder.castView(view, R.id.text_about_us_build, "field 'buildText'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backText'");
    target.backText = finder.castView(view, R.id.user_back, "field 'backText'");
    view = finder.findRequiredView(source, R.id.text_protocol, "field 'protocol'");
    target.protocol = finder.castView(view, R.id.text_protocol, "field 'protocol'");
  }

  /**
   * Nulling every field drops the activity's references to its views, so none of them may be used
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.buildText = null;
    target.centerText = null;
    target.backText = null;
    target.protocol = null;
  }
}
