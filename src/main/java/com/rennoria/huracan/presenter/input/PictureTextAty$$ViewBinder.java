/*
 * Binds the six annotated views of PictureTextAty. Each required view is found by id in the source
 * and cast to its field's type, and the quoted field name appears in the error when an id is
 * missing from the layout. unbind sets the same six fields back to null so the activity stops
 * referencing the views.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class PictureTextAty$$ViewBinder<T extends PictureTextAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // backLayout is declared as a TextView in the activity, so the view under user_back must be a
    // TextView for this cast to succeed.
    view = finder.findRequiredView(source, R.id.user_back, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.user_back, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.save_content1, "field 'commitText'");
    target.commitText = finder.castView(view, R.id.save_content1, "field 'commitText'");
    view = finder.findRequiredView(source, R.id.edit_picture_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_picture_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.layout_picture_save, "field 'commitLayout'");
    target.commitLayout = finder.castView(view, R.id.layout_picture_save, "field 'commitLayout'");
    view = finder.findRequiredView(source, R.id.text_feedback_num, "field 'numText'");
    target.numText = finder.castView(view, R.id.text_feedback_num, "field 'numText'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
  }

  @Override public void unbind(T target) {
    target.backLayout = null;
    target.commitText = null;
    target.editText = null;
    target.commitLayout = null;
    target.numText = null;
    target.centerText = null;
  }
}
