/*
 * Generated binder for AssortPop's ViewHolder. bind looks up the popup's text view by its resource
 * id and casts it into the holder's field, and unbind clears that field again.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AssortPop$ViewHolder$$ViewBinder<T extends AssortPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_school_popup_window, "field 'txtSchoolPopupWindow'");
    target.txtSchoolPopupWindow = (TextView) finder.castView(view, R.id.txt_school_popup_window, "field 'txtSchoolPopupWindow'");
  }

  @Override public void unbind(T target) {
    target.txtSchoolPopupWindow = null;
  }
}
