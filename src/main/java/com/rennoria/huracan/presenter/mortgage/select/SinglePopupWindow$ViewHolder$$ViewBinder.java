/*
 * Connects a SinglePopupWindow.ViewHolder to the views of an inflated layout: bind finds the list
 * and title views by id in source and stores them in the holder's fields, and unbind clears both
 * fields again.
 */
package com.rennoria.huracan.presenter.mortgage.select;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class SinglePopupWindow$ViewHolder$$ViewBinder<T extends SinglePopupWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the finder raises when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.listview_mortgage_popup, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview_mortgage_popup, "field 'listView'");
    view = finder.findRequiredView(source, R.id.text_mortgage_popup_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.text_mortgage_popup_title, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.titleText = null;
  }
}
