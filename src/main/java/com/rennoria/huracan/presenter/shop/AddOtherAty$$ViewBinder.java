/*
 * Binds the six annotated view fields of AddOtherAty to views in its layout, and clears them
 * again. bind looks up each id through the finder in the given source, casts the view to the
 * field's type and assigns it to the target. unbind sets the same six fields back to null, so the
 * activity no longer holds the views.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AddOtherAty$$ViewBinder<T extends AddOtherAty> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids here mirror the @Bind annotations on the fields. Changing one without the other
    // binds the field to a different view or to none.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    target.textToolbarCenter = finder.castView(view, R.id.text_toolbar_center, "field 'textToolbarCenter'");
    view = finder.findRequiredView(source, R.id.edit_other, "field 'editOther'");
    target.editOther = finder.castView(view, R.id.edit_other, "field 'editOther'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.text_total_num, "field 'totalNum'");
    target.totalNum = finder.castView(view, R.id.text_total_num, "field 'totalNum'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Clears exactly the fields that bind assigned, so a field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.textToolbarCenter = null;
    target.editOther = null;
    target.textNum = null;
    target.totalNum = null;
    target.submit = null;
  }
}
