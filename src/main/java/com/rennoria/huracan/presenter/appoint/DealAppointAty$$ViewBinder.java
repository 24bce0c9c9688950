/*
 * Connects DealAppointAty's nine view fields to its layout. bind looks up each id as a required
 * view, so a missing id makes binding fail with the field name in its description, then casts the
 * view to the field's declared type. unbind nulls the same nine fields, so the activity no longer
 * holds its views.
 */
package com.rennoria.huracan.presenter.appoint;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class DealAppointAty$$ViewBinder<T extends com.rennoria.huracan.presenter.appoint.DealAppointAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the field in the failure message; the id alone selects the
    // view.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveDeal'");
    target.saveDeal = finder.castView(view, R.id.save_content, "field 'saveDeal'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.text_sex, "field 'textSex'");
    target.textSex = finder.castView(view, R.id.text_sex, "field 'textSex'");
    view = finder.findRequiredView(source, R.id.text_view_date, "field 'viewDate'");
    target.viewDate = finder.castView(view, R.id.text_view_date, "field 'viewDate'");
    view = finder.findRequiredView(source, R.id.layout_user_sex, "field 'layoutSex'");
    target.layoutSex = finder.castView(view, R.id.layout_user_sex, "field 'layoutSex'");
    view = finder.findRequiredView(source, R.id.layout_view_date, "field 'layoutViewDate'");
    target.layoutViewDate = finder.castView(view, R.id.layout_view_date, "field 'layoutViewDate'");
    view = finder.findRequiredView(source, R.id.layout_user_name, "field 'LayoutUserName'");
    target.LayoutUserName = finder.castView(view, R.id.layout_user_name, "field 'LayoutUserName'");
  }

  /**
   * Must clear every field that bind sets, so adding a binding means adding its null here too.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.centerView = null;
    target.saveDeal = null;
    target.editName = null;
    target.textSex = null;
    target.viewDate = null;
    target.layoutSex = null;
    target.layoutViewDate = null;
    target.LayoutUserName = null;
  }
}
