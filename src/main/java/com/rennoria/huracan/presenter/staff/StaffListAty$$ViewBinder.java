/*
 * Attaches the staff list screen's views to a StaffListAty with ButterKnife: bind looks up each
 * view by resource id in the source, casts it to the field's type and stores it on the target.
 * unbind sets the same eight fields back to null.
 */
package com.rennoria.huracan.presenter.staff;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class StaffListAty$$ViewBinder<T extends StaffListAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The swipe_target id is bound to the recyclerView field. The quoted description names the
    // field in ButterKnife's message when a required view is absent.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_staff_list_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_staff_list_add, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyTextView'");
    target.emptyTextView = finder.castView(view, R.id.text_empty, "field 'emptyTextView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
  }

  /**
   * After this runs, the activity's view fields read as null. This is why setNoNet and
   * setEmptyView check emptyView, and the request callback checks recyclerView, before touching
   * them.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.addLayout = null;
    target.centerView = null;
    target.backView = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.emptyImg = null;
    target.layoutNoNet = null;
  }
}
