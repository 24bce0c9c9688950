/*
 * Copies views from a ButterKnife source into the seven view fields of a MainAty: bind looks up
 * each id and stores it, casting it to the field's type, and unbind clears the same fields.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class MainAty$$ViewBinder<T extends MainAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids stops binding with an error;
   * the quoted field text exists only to name the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup_main, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup_main, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.main_line, "field 'shadowLine'");
    // No cast is needed here because shadowLine is declared as a plain View.
    target.shadowLine = view;
    view = finder.findRequiredView(source, R.id.index_radiobutton, "field 'indexRadioButton'");
    target.indexRadioButton = finder.castView(view, R.id.index_radiobutton, "field 'indexRadioButton'");
    view = finder.findRequiredView(source, R.id.source_radiobutton, "field 'sourceRadioButton'");
    target.sourceRadioButton = finder.castView(view, R.id.source_radiobutton, "field 'sourceRadioButton'");
    view = finder.findRequiredView(source, R.id.manager_radiobutton, "field 'managerRadioButton'");
    target.managerRadioButton = finder.castView(view, R.id.manager_radiobutton, "field 'managerRadioButton'");
    view = finder.findRequiredView(source, R.id.appoint_radiobutton, "field 'appointRadioButton'");
    target.appointRadioButton = finder.castView(view, R.id.appoint_radiobutton, "field 'appointRadioButton'");
    view = finder.findRequiredView(source, R.id.my_radiobutton, "field 'myRadioButton'");
    target.myRadioButton = finder.castView(view, R.id.my_radiobutton, "field 'myRadioButton'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity keeps no references to the
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.shadowLine = null;
    target.indexRadioButton = null;
    target.sourceRadioButton = null;
    target.managerRadioButton = null;
    target.appointRadioButton = null;
    target.myRadioButton = null;
  }
}
