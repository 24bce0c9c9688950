/*
 * Wires the seven widgets of the password screen into the activity's package-visible fields, and
 * clears them again. bind looks up each view in source by its id, casts it to the field's declared
 * type and assigns it. unbind nulls the same fields, so the target stops holding the views.
 */
package com.rennoria.huracan.presenter.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ForkEditText;

public class ForgetPwdAty$$ViewBinder<T extends ForgetPwdAty> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field in the error ButterKnife raises when a required id is absent
   * from source. A missing view therefore fails here, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.edittext_login_phone, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.edittext_login_phone, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.edittext_login_code, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.edittext_login_code, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.edittext_login_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.edittext_login_password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.commit_pwd, "field 'commitPwd'");
    target.commitPwd = finder.castView(view, R.id.commit_pwd, "field 'commitPwd'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.centerView = null;
    target.phoneEditText = null;
    target.codeEditText = null;
    target.passwordEditText = null;
    target.commitPwd = null;
    target.btnGetCode = null;
  }
}
