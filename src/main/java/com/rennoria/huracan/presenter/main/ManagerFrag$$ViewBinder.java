/*
 * Connects ManagerFrag's filter-bar view fields to the views of an inflated layout and later
 * clears them. bind looks up each of the fourteen ids in source through the Finder, casts the
 * result to the field's declared type and stores it on the target. unbind sets the same fourteen
 * fields back to null. bind must run before the fragment reads any of these fields.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The generic bound lets one binder serve ManagerFrag or any subclass, since only fields declared
 * on ManagerFrag are touched.
 */
public class ManagerFrag$$ViewBinder<T extends ManagerFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root handed to ButterKnife.bind. findRequiredView throws, naming the quoted
   * field, when an id is absent, so a layout lacking any of these ids stops binding at that
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each pair of calls finds the view and then
    // casts it to the field type, and the quoted text is used only in error messages.
    view = finder.findRequiredView(source, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    target.shadowLayout = finder.castView(view, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_sort, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.layout_buycar_sort, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_menu_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.layout_buycar_menu_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.text_buycar_sort, "field 'sortText'");
    target.sortText = finder.castView(view, R.id.text_buycar_sort, "field 'sortText'");
    view = finder.findRequiredView(source, R.id.img_buycar_sort, "field 'sortImg'");
    target.sortImg = finder.castView(view, R.id.img_buycar_sort, "field 'sortImg'");
    view = finder.findRequiredView(source, R.id.layout_buycar_state, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.layout_buycar_state, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.text_buycar_state, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.text_buycar_state, "field 'stateText'");
    view = finder.findRequiredView(source, R.id.img_buycar_state, "field 'stateImage'");
    target.stateImage = finder.castView(view, R.id.img_buycar_state, "field 'stateImage'");
    view = finder.findRequiredView(source, R.id.layout_buycar_age, "field 'yearLayout'");
    target.yearLayout = finder.castView(view, R.id.layout_buycar_age, "field 'yearLayout'");
    view = finder.findRequiredView(source, R.id.text_buycar_age, "field 'yearText'");
    target.yearText = finder.castView(view, R.id.text_buycar_age, "field 'yearText'");
    view = finder.findRequiredView(source, R.id.img_buycar_age, "field 'yearImage'");
    target.yearImage = finder.castView(view, R.id.img_buycar_age, "field 'yearImage'");
    // The ids ending in price are stored in the time fields, so those views act as the time filter
    // item of the bar.
    view = finder.findRequiredView(source, R.id.layout_buycar_price, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.layout_buycar_price, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.text_buycar_price, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.text_buycar_price, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.img_buycar_price, "field 'timeImage'");
    target.timeImage = finder.castView(view, R.id.img_buycar_price, "field 'timeImage'");
  }

  /**
   * Drops every reference set in bind, so the fragment no longer holds the views of a destroyed
   * layout. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.shadowLayout = null;
    target.sortLayout = null;
    target.containerLayout = null;
    target.sortText = null;
    target.sortImg = null;
    target.stateLayout = null;
    target.stateText = null;
    target.stateImage = null;
    target.yearLayout = null;
    target.yearText = null;
    target.yearImage = null;
    target.timeLayout = null;
    target.timeText = null;
    target.timeImage = null;
  }
}
