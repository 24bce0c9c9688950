/*
 * Connects each of the fragment's view fields to a view in its layout through ButterKnife. bind()
 * does one lookup-and-cast pair per field, forty pairs in all, against the source object that the
 * Finder searches. unbind() sets the same forty fields back to null. The two lists must name the
 * same fields. A field given @Bind in the fragment needs a pair here and a null-out in unbind, or
 * it is never filled or keeps a stale view.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The fragment's bound fields have no access modifier, so the binder has to live in the fragment's
 * package to assign them directly through the typed target.
 */
public class BasicInfoFrag$$ViewBinder<T extends com.rennoria.huracan.presenter.input.BasicInfoFrag> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Receives the fragment as target and the object that holds the views as source; the Finder
   * decides how source is searched. The order of the pairs does not change the result, because
   * each pair reads one id and writes one field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch local is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails with the quoted description when no view with this id is found in
    // source. Every id below must therefore exist in the fragment's layout, not just be declared
    // in R.
    view = finder.findRequiredView(source, R.id.layout_car, "field 'layoutCar'");
    // castView casts the found view to the field's declared type, here RelativeLayout. A layout
    // that puts another view class under this id fails at this point, with the same description.
    target.layoutCar = finder.castView(view, R.id.layout_car, "field 'layoutCar'");
    view = finder.findRequiredView(source, R.id.layout_city, "field 'layoutCity'");
    target.layoutCity = finder.castView(view, R.id.layout_city, "field 'layoutCity'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.text_city, "field 'textCity'");
    // The id text_car fills the field carBrand. The description names the field, not the id, so a
    // failure message points at carBrand.
    view = finder.findRequiredView(source, R.id.text_car, "field 'carBrand'");
    target.carBrand = finder.castView(view, R.id.text_car, "field 'carBrand'");
    view = finder.findRequiredView(source, R.id.layout_color, "field 'layoutColor'");
    target.layoutColor = finder.castView(view, R.id.layout_color, "field 'layoutColor'");
    view = finder.findRequiredView(source, R.id.text_color, "field 'textColor'");
    target.textColor = finder.castView(view, R.id.text_color, "field 'textColor'");
    view = finder.findRequiredView(source, R.id.layout_paifang, "field 'layoutPaifang'");
    target.layoutPaifang = finder.castView(view, R.id.layout_paifang, "field 'layoutPaifang'");
    view = finder.findRequiredView(source, R.id.text_paifang, "field 'textPaifang'");
    target.textPaifang = finder.castView(view, R.id.text_paifang, "field 'textPaifang'");
    view = finder.findRequiredView(source, R.id.layout_miles, "field 'layoutMiles'");
    target.layoutMiles = finder.castView(view, R.id.layout_miles, "field 'layoutMiles'");
    view = finder.findRequiredView(source, R.id.text_miles, "field 'textMiles'");
    target.textMiles = finder.castView(view, R.id.text_miles, "field 'textMiles'");
    view = finder.findRequiredView(source, R.id.layout_guohu, "field 'layoutGuohu'");
    target.layoutGuohu = finder.castView(view, R.id.layout_guohu, "field 'layoutGuohu'");
    view = finder.findRequiredView(source, R.id.text_guohu, "field 'textGuohu'");
    target.textGuohu = finder.castView(view, R.id.text_guohu, "field 'textGuohu'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'layoutPrice'");
    target.layoutPrice = finder.castView(view, R.id.layout_price, "field 'layoutPrice'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.text_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.layout_tax, "field 'layoutTax'");
    target.layoutTax = finder.castView(view, R.id.layout_tax, "field 'layoutTax'");
    view = finder.findRequiredView(source, R.id.text_tax, "field 'textTax'");
    target.textTax = finder.castView(view, R.id.text_tax, "field 'textTax'");
    view = finder.findRequiredView(source, R.id.layout_purchaseprice, "field 'layoutPurchase'");
    target.layoutPurchase = finder.castView(view, R.id.layout_purchaseprice, "field 'layoutPurchase'");
    view = finder.findRequiredView(source, R.id.text_purchaseprice, "field 'textPurchase'");
    target.textPurchase = finder.castView(view, R.id.text_purchaseprice, "field 'textPurchase'");
    view = finder.findRequiredView(source, R.id.layout_carprice, "field 'layoutCarPrice'");
    target.layoutCarPrice = finder.castView(view, R.id.layout_carprice, "field 'layoutCarPrice'");
    view = finder.findRequiredView(source, R.id.text_carprice, "field 'textCarPrice'");
    target.textCarPrice = finder.castView(view, R.id.text_carprice, "field 'textCarPrice'");
    view = finder.findRequiredView(source, R.id.layout_apply, "field 'layoutApply'");
    target.layoutApply = finder.castView(view, R.id.layout_apply, "field 'layoutApply'");
    view = finder.findRequiredView(source, R.id.text_apply, "field 'textApply'");
    target.textApply = finder.castView(view, R.id.text_apply, "field 'textApply'");
    // The four image fields are the images that the fragment hides in read-only mode and shows
    // while editing. Their ids, including img_basic_car_addresss and img_basic_environment, must
    // match the layout spelling exactly.
    view = finder.findRequiredView(source, R.id.img_basic_car_type, "field 'imgCarType'");
    target.imgCarType = finder.castView(view, R.id.img_basic_car_type, "field 'imgCarType'");
    view = finder.findRequiredView(source, R.id.img_basic_car_addresss, "field 'imgCarCity'");
    target.imgCarCity = finder.castView(view, R.id.img_basic_car_addresss, "field 'imgCarCity'");
    view = finder.findRequiredView(source, R.id.img_basic_color, "field 'imgCarColor'");
    target.imgCarColor = finder.castView(view, R.id.img_basic_color, "field 'imgCarColor'");
    view = finder.findRequiredView(source, R.id.img_basic_environment, "field 'imgCarPaifang'");
    target.imgCarPaifang = finder.castView(view, R.id.img_basic_environment, "field 'imgCarPaifang'");
    // These three are the rows that open the date dialogs; their text views are bound right after
    // them.
    view = finder.findRequiredView(source, R.id.layout_basic_info_onsigh_first, "field 'onSighLayout'");
    target.onSighLayout = finder.castView(view, R.id.layout_basic_info_onsigh_first, "field 'onSighLayout'");
    view = finder.findRequiredView(source, R.id.layout_basic_info_inspection_year, "field 'inspectionYearLayout'");
    target.inspectionYearLayout = finder.castView(view, R.id.layout_basic_info_inspection_year, "field 'inspectionYearLayout'");
    view = finder.findRequiredView(source, R.id.layout_basic_info_commit_inspection, "field 'commitInspectionLayout'");
    target.commitInspectionLayout = finder.castView(view, R.id.layout_basic_info_commit_inspection, "field 'commitInspectionLayout'");
    view = finder.findRequiredView(source, R.id.text_basic_info_onsign, "field 'onSginText'");
    target.onSginText = finder.castView(view, R.id.text_basic_info_onsign, "field 'onSginText'");
    view = finder.findRequiredView(source, R.id.text_basic_info_year, "field 'yearText'");
    target.yearText = finder.castView(view, R.id.text_basic_info_year, "field 'yearText'");
    view = finder.findRequiredView(source, R.id.text_basic_info_commit, "field 'commitText'");
    target.commitText = finder.castView(view, R.id.text_basic_info_commit, "field 'commitText'");
    // Unit labels next to the numeric values; the fragment writes their text whenever a value is
    // filled in.
    view = finder.findRequiredView(source, R.id.text_basic_unit1, "field 'unit1'");
    target.unit1 = finder.castView(view, R.id.text_basic_unit1, "field 'unit1'");
    view = finder.findRequiredView(source, R.id.text_basic_unit3, "field 'unit3'");
    target.unit3 = finder.castView(view, R.id.text_basic_unit3, "field 'unit3'");
    view = finder.findRequiredView(source, R.id.text_basic_unit4, "field 'unit4'");
    target.unit4 = finder.castView(view, R.id.text_basic_unit4, "field 'unit4'");
    view = finder.findRequiredView(source, R.id.text_basic_unit5, "field 'unit5'");
    target.unit5 = finder.castView(view, R.id.text_basic_unit5, "field 'unit5'");
    view = finder.findRequiredView(source, R.id.text_basic_unit6, "field 'unit6'");
    target.unit6 = finder.castView(view, R.id.text_basic_unit6, "field 'unit6'");
    view = finder.findRequiredView(source, R.id.text_basic_unit7, "field 'unit7'");
    target.unit7 = finder.castView(view, R.id.text_basic_unit7, "field 'unit7'");
    // The save row and its label; the fragment swaps the label between its edit and save captions.
    view = finder.findRequiredView(source, R.id.layout_basic_info_save, "field 'layoutSave'");
    target.layoutSave = finder.castView(view, R.id.layout_basic_info_save, "field 'layoutSave'");
    view = finder.findRequiredView(source, R.id.text_save_content, "field 'saveText'");
    target.saveText = finder.castView(view, R.id.text_save_content, "field 'saveText'");
  }

  /**
   * Clears every bound field so the fragment holds no view references once its views are gone.
   * Until bind runs again, any use of these fields in the fragment throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.layoutCar = null;
    target.layoutCity = null;
    target.textCity = null;
    target.carBrand = null;
    target.layoutColor = null;
    target.textColor = null;
    target.layoutPaifang = null;
    target.textPaifang = null;
    target.layoutMiles = null;
    target.textMiles = null;
    target.layoutGuohu = null;
    target.textGuohu = null;
    target.layoutPrice = null;
    target.textPrice = null;
    target.layoutTax = null;
    target.textTax = null;
    target.layoutPurchase = null;
    target.textPurchase = null;
    target.layoutCarPrice = null;
    target.textCarPrice = null;
    target.layoutApply = null;
    target.textApply = null;
    target.imgCarType = null;
    target.imgCarCity = null;
    target.imgCarColor = null;
    target.imgCarPaifang = null;
    target.onSighLayout = null;
    target.inspectionYearLayout = null;
    target.commitInspectionLayout = null;
    target.onSginText = null;
    target.yearText = null;
    target.commitText = null;
    target.unit1 = null;
    target.unit3 = null;
    target.unit4 = null;
    target.unit5 = null;
    target.unit6 = null;
    target.unit7 = null;
    target.layoutSave = null;
    target.saveText = null;
  }
}
