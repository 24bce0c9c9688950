/*
 * Binds the description screen's four required views, its save button, edit field, toolbar title
 * and back button, into the activity's fields. bind finds each view by resource id and casts it to
 * the field's type. unbind sets all four fields back to null once the views are released.
 */
package com.rennoria.huracan.presenter.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rennoria.huracan.R;

public class ModifyDesAty$$ViewBinder<T extends ModifyDesAty> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without one of these ids makes ButterKnife fail the bind, naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveContent'");
    target.saveContent = finder.castView(view, R.id.save_content, "field 'saveContent'");
    view = finder.findRequiredView(source, R.id.edit_des, "field 'editDesc'");
    target.editDesc = finder.castView(view, R.id.edit_des, "field 'editDesc'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
    target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
  }

  @Override public void unbind(T target) {
    target.saveContent = null;
    target.editDesc = null;
    target.title = null;
    target.userBack = null;
  }
}
