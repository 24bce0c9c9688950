/*
 * Connects ChangeInfoAty's four view fields to the inflated layout and clears them again.
 */
package com.rennoria.huracan.presenter.choose;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ForkEditText;

public class ChangeInfoAty$$ViewBinder<T extends ChangeInfoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up through the ButterKnife Finder, which fails with the given field
   * description if the view is missing, then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
    target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveContent'");
    target.saveContent = finder.castView(view, R.id.save_content, "field 'saveContent'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
  }

  /**
   * Sets the same four fields to null so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.title = null;
    target.saveContent = null;
    target.userBack = null;
  }
}
