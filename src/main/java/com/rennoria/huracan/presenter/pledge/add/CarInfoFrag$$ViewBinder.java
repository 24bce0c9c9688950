/*
 * Connects each view field of CarInfoFrag to the view with the matching id in its layout. bind
 * finds each id in source with findRequiredView and then casts it with castView to the field's
 * declared type (RelativeLayout, TextView, EditText, MyGridView or ImageView), assigning the
 * fields directly, so they cannot be private. unbind sets the same 22 fields back to null. The
 * fragment's code may only touch these fields between a bind and the following unbind.
 */
package com.rennoria.huracan.presenter.pledge.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

// Generated code from Butter Knife. Do not modify!
public class CarInfoFrag$$ViewBinder<T extends com.rennoria.huracan.presenter.pledge.add.CarInfoFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so every one of the 22 ids must be in the layout that source holds.
   * The quoted description names the target field and goes into the error raised when an id is
   * missing, or when castView meets a view whose class does not match the field. The lookups run
   * one after another and stop at the first such failure, so any field after it stays unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for each lookup. It only carries the found view from
    // findRequiredView into castView for the next assignment.
    view = finder.findRequiredView(source, R.id.layout_pledge_car, "field 'layoutPledgeCar'");
    target.layoutPledgeCar = finder.castView(view, R.id.layout_pledge_car, "field 'layoutPledgeCar'");
    view = finder.findRequiredView(source, R.id.text_pledge_cartype, "field 'carTypeText'");
    target.carTypeText = finder.castView(view, R.id.text_pledge_cartype, "field 'carTypeText'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_vin, "field 'edittextPledgeVin'");
    target.edittextPledgeVin = finder.castView(view, R.id.edittext_pledge_vin, "field 'edittextPledgeVin'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_engin, "field 'editEngin'");
    target.editEngin = finder.castView(view, R.id.edittext_pledge_engin, "field 'editEngin'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_plate, "field 'editPlate'");
    target.editPlate = finder.castView(view, R.id.edittext_pledge_plate, "field 'editPlate'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_garage, "field 'editGarage'");
    target.editGarage = finder.castView(view, R.id.edittext_pledge_garage, "field 'editGarage'");
    view = finder.findRequiredView(source, R.id.layout_pledge_city, "field 'layoutPledgeCity'");
    target.layoutPledgeCity = finder.castView(view, R.id.layout_pledge_city, "field 'layoutPledgeCity'");
    view = finder.findRequiredView(source, R.id.text_pledge_city, "field 'cityTextView'");
    target.cityTextView = finder.castView(view, R.id.text_pledge_city, "field 'cityTextView'");
    view = finder.findRequiredView(source, R.id.layout_pledge_color, "field 'layoutPledgeColor'");
    target.layoutPledgeColor = finder.castView(view, R.id.layout_pledge_color, "field 'layoutPledgeColor'");
    view = finder.findRequiredView(source, R.id.text_pledge_color, "field 'colorTextView'");
    target.colorTextView = finder.castView(view, R.id.text_pledge_color, "field 'colorTextView'");
    view = finder.findRequiredView(source, R.id.layout_pledge_onsigh_first, "field 'layoutPledgeOnsighFirst'");
    target.layoutPledgeOnsighFirst = finder.castView(view, R.id.layout_pledge_onsigh_first, "field 'layoutPledgeOnsighFirst'");
    view = finder.findRequiredView(source, R.id.text_pledge_onsign, "field 'onSignTextView'");
    target.onSignTextView = finder.castView(view, R.id.text_pledge_onsign, "field 'onSignTextView'");
    // text_miles is cast to EditText here because the fragment declares textMiles as an EditText:
    // a mileage input, despite its TextView-style id.
    view = finder.findRequiredView(source, R.id.text_miles, "field 'textMiles'");
    target.textMiles = finder.castView(view, R.id.text_miles, "field 'textMiles'");
    view = finder.findRequiredView(source, R.id.layout_miles, "field 'layoutMiles'");
    target.layoutMiles = finder.castView(view, R.id.layout_miles, "field 'layoutMiles'");
    view = finder.findRequiredView(source, R.id.layout_pledge_car_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_pledge_car_add, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.layout_pledge_car_add_photo, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view, R.id.layout_pledge_car_add_photo, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = finder.castView(view, R.id.text_tip, "field 'textTip'");
    // The grid that shows the car photos is cast to the custom MyGridView type, the exact declared
    // type of gridView.
    view = finder.findRequiredView(source, R.id.gridview_pledge_info_new, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_pledge_info_new, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_pledge_info_new_gridview_content, "field 'contentGridViewLayout'");
    target.contentGridViewLayout = finder.castView(view, R.id.layout_pledge_info_new_gridview_content, "field 'contentGridViewLayout'");
    view = finder.findRequiredView(source, R.id.img_basic_car_type, "field 'enterView1'");
    target.enterView1 = finder.castView(view, R.id.img_basic_car_type, "field 'enterView1'");
    view = finder.findRequiredView(source, R.id.img_basic_color, "field 'enterView3'");
    target.enterView3 = finder.castView(view, R.id.img_basic_color, "field 'enterView3'");
    view = finder.findRequiredView(source, R.id.image_pledge_car_enter, "field 'enterView'");
    target.enterView = finder.castView(view, R.id.image_pledge_car_enter, "field 'enterView'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to views once its view
   * hierarchy is gone. Code that runs after this point, such as a late callback, finds these
   * fields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.layoutPledgeCar = null;
    target.carTypeText = null;
    target.edittextPledgeVin = null;
    target.editEngin = null;
    target.editPlate = null;
    target.editGarage = null;
    target.layoutPledgeCity = null;
    target.cityTextView = null;
    target.layoutPledgeColor = null;
    target.colorTextView = null;
    target.layoutPledgeOnsighFirst = null;
    target.onSignTextView = null;
    target.textMiles = null;
    target.layoutMiles = null;
    target.addLayout = null;
    target.addPhotoLayout = null;
    target.textTip = null;
    target.gridView = null;
    target.contentGridViewLayout = null;
    target.enterView1 = null;
    target.enterView3 = null;
    target.enterView = null;
  }
}
