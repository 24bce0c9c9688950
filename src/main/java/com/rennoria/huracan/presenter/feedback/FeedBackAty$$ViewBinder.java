/*
 * Binds five views of the feedback layout into the activity's fields by resource id, and clears
 * them again on unbind. Each lookup goes through the ButterKnife finder, which searches the given
 * source and casts the view to the field's type, so the layout must contain every id with a
 * compatible widget. The quoted field names are used only in error messages.
 */
package com.rennoria.huracan.presenter.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class FeedBackAty$$ViewBinder<T extends com.rennoria.huracan.presenter.feedback.FeedBackAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. If an id is missing or its view has the wrong type, the method
   * stops there, and fields assigned before it keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_feedback_back, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.layout_feedback_back, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.text_feedback_commit, "field 'commitText'");
    target.commitText = (TextView) finder.castView(view, R.id.text_feedback_commit, "field 'commitText'");
    view = finder.findRequiredView(source, R.id.edit_feedback_idea, "field 'ideaEditText'");
    target.ideaEditText = (EditText) finder.castView(view, R.id.edit_feedback_idea, "field 'ideaEditText'");
    view = finder.findRequiredView(source, R.id.layout_feedback_commit, "field 'commitLayout'");
    target.commitLayout = (RelativeLayout) finder.castView(view, R.id.layout_feedback_commit, "field 'commitLayout'");
    view = finder.findRequiredView(source, R.id.text_feedback_num, "field 'numText'");
    target.numText = (TextView) finder.castView(view, R.id.text_feedback_num, "field 'numText'");
  }

  /**
   * Drops the same five references, so the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.commitText = null;
    target.ideaEditText = null;
    target.commitLayout = null;
    target.numText = null;
  }
}
