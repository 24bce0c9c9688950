/*
 * Looks up four views by id in the source object through the finder, checks each against its field
 * type, and stores them into the matching fields of a PlateQueryAty target. unbind clears the same
 * four fields. bind must run before the activity reads any of them.
 */
package com.rennoria.huracan.presenter.query;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.PlateLetterListView;

public class PlateQueryAty$$ViewBinder<T extends PlateQueryAty> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field text when an id is missing from the source, so a
   * layout lacking any of these ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.expandable_list, "field 'listView'");
    target.listView = (ExpandableListView) finder.castView(view, R.id.expandable_list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.plateLetterView, "field 'letterListView'");
    target.letterListView = (PlateLetterListView) finder.castView(view, R.id.plateLetterView, "field 'letterListView'");
    view = (View) finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
    view = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.letterListView = null;
    target.userBack = null;
    target.centerView = null;
  }
}
