/*
 * Connects the seven views that AddStaffAty uses to its fields. bind looks up each view by id in
 * the source as a required view and casts it into the field of the same name. unbind sets all
 * seven fields back to null. The ids here must match the @Bind annotations in the activity.
 */
package com.rennoria.huracan.presenter.staff;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AddStaffAty$$ViewBinder<T extends AddStaffAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field. A missing id stops binding with an error that names that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_staff_add_name, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.edittext_staff_add_name, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.edittext_staff_add_phone, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.edittext_staff_add_phone, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.edittext_staff_add_code, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.edittext_staff_add_code, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.text_staff_add_getcode, "field 'getCodeText'");
    target.getCodeText = finder.castView(view, R.id.text_staff_add_getcode, "field 'getCodeText'");
    view = finder.findRequiredView(source, R.id.layout_staff_add_ok, "field 'okLayout'");
    target.okLayout = finder.castView(view, R.id.layout_staff_add_ok, "field 'okLayout'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
  }

  /**
   * After this call any use of these fields in the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.nameEditText = null;
    target.phoneEditText = null;
    target.codeEditText = null;
    target.getCodeText = null;
    target.okLayout = null;
    target.centerView = null;
    target.backView = null;
  }
}
