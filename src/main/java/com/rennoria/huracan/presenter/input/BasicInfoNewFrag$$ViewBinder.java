/*
 * Wires the views of BasicInfoNewFrag for ButterKnife. bind looks up each required view in the
 * given source by its resource id, casts it to the field's declared type and stores it on the
 * target. unbind sets the same twenty-eight fields back to null. A field added to one method must
 * be added to the other, and bind must run before the fragment uses any of these views.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

/**
 * The type parameter is bounded by BasicInfoNewFrag, so this same-package class can assign the
 * fragment's package-private view fields directly on any subclass.
 */
public class BasicInfoNewFrag$$ViewBinder<T extends BasicInfoNewFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. An id missing from the inflated layout makes findRequiredView throw,
   * and the quoted field description labels that error. No field is ever left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for all lookups. Each id is found first, then castView checks the
    // view against the field type and fails with the same description if the widget type does not
    // match.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.text_car, "field 'textCar'");
    target.textCar = finder.castView(view, R.id.text_car, "field 'textCar'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.layout_car, "field 'layoutCar'");
    target.layoutCar = finder.castView(view, R.id.layout_car, "field 'layoutCar'");
    view = finder.findRequiredView(source, R.id.text_paifang, "field 'textPaifang'");
    target.textPaifang = finder.castView(view, R.id.text_paifang, "field 'textPaifang'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.layout_paifang, "field 'layoutPaifang'");
    target.layoutPaifang = finder.castView(view, R.id.layout_paifang, "field 'layoutPaifang'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.text_register, "field 'textRegister'");
    target.textRegister = finder.castView(view, R.id.text_register, "field 'textRegister'");
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.layout_register, "field 'layoutRegister'");
    target.layoutRegister = finder.castView(view, R.id.layout_register, "field 'layoutRegister'");
    view = finder.findRequiredView(source, R.id.edit_miles, "field 'editMiles'");
    target.editMiles = finder.castView(view, R.id.edit_miles, "field 'editMiles'");
    view = finder.findRequiredView(source, R.id.layout_miles, "field 'layoutMiles'");
    target.layoutMiles = finder.castView(view, R.id.layout_miles, "field 'layoutMiles'");
    // The id text_sale_price fills the EditText field editSalePrice, so the id and the field name
    // differ; the description string names the field.
    view = finder.findRequiredView(source, R.id.text_sale_price, "field 'editSalePrice'");
    target.editSalePrice = finder.castView(view, R.id.text_sale_price, "field 'editSalePrice'");
    view = finder.findRequiredView(source, R.id.unit_1, "field 'unit1'");
    target.unit1 = finder.castView(view, R.id.unit_1, "field 'unit1'");
    view = finder.findRequiredView(source, R.id.layout_sale_price, "field 'layoutSalePrice'");
    target.layoutSalePrice = finder.castView(view, R.id.layout_sale_price, "field 'layoutSalePrice'");
    // As with the sale price, the id text_wholesale_price fills the field editWholesalePrice.
    view = finder.findRequiredView(source, R.id.text_wholesale_price, "field 'editWholesalePrice'");
    target.editWholesalePrice = finder.castView(view, R.id.text_wholesale_price, "field 'editWholesalePrice'");
    view = finder.findRequiredView(source, R.id.unit_2, "field 'unit2'");
    target.unit2 = finder.castView(view, R.id.unit_2, "field 'unit2'");
    view = finder.findRequiredView(source, R.id.unit_3, "field 'unit3'");
    target.unit3 = finder.castView(view, R.id.unit_3, "field 'unit3'");
    view = finder.findRequiredView(source, R.id.layout_wholesale_price, "field 'layoutWholesalePrice'");
    target.layoutWholesalePrice = finder.castView(view, R.id.layout_wholesale_price, "field 'layoutWholesalePrice'");
    // The layout_baseinfo_car_add id is bound to layoutAdd, the empty-grid add-photo prompt the
    // fragment listens on for clicks.
    view = finder.findRequiredView(source, R.id.layout_baseinfo_car_add, "field 'layoutAdd'");
    target.layoutAdd = finder.castView(view, R.id.layout_baseinfo_car_add, "field 'layoutAdd'");
    view = finder.findRequiredView(source, R.id.layout_baseinfo_car_add_photo, "field 'layoutAddPhoto'");
    target.layoutAddPhoto = finder.castView(view, R.id.layout_baseinfo_car_add_photo, "field 'layoutAddPhoto'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = finder.castView(view, R.id.text_tip, "field 'textTip'");
    // castView returns the generic field type, so the MyGridView field needs no explicit cast
    // here.
    view = finder.findRequiredView(source, R.id.gridview_baseinfo_new, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview_baseinfo_new, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.layout_baseinfo_new_gridview_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_baseinfo_new_gridview_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_container, "field 'layoutContainer'");
  }

  /**
   * Clears every bound field. After this the fragment must not touch these views until bind runs
   * again on a new view tree.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.textCar = null;
    target.img1 = null;
    target.layoutCar = null;
    target.textPaifang = null;
    target.img2 = null;
    target.layoutPaifang = null;
    target.textAddress = null;
    target.img3 = null;
    target.layoutAddress = null;
    target.textRegister = null;
    target.img5 = null;
    target.layoutRegister = null;
    target.editMiles = null;
    target.layoutMiles = null;
    target.editSalePrice = null;
    target.unit1 = null;
    target.layoutSalePrice = null;
    target.editWholesalePrice = null;
    target.unit2 = null;
    target.unit3 = null;
    target.layoutWholesalePrice = null;
    target.layoutAdd = null;
    target.layoutAddPhoto = null;
    target.textTip = null;
    target.gridview = null;
    target.layoutContent = null;
    target.layoutContainer = null;
  }
}
