/*
 * Binds each of DataInfoNewAty's view fields to the layout view with the matching id, and later
 * clears them. bind looks every id up in the source as a required view and then casts it to the
 * type the field declares. unbind sets the same fields back to null. The activity may use these
 * fields only after bind has run and before unbind runs.
 */
package com.rennoria.huracan.presenter.capital;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

/**
 * The type bound lets the binder assign DataInfoNewAty's package-private fields directly. Those
 * fields must therefore stay non-private and stay in this package.
 */
public class DataInfoNewAty$$ViewBinder<T extends DataInfoNewAty> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two calls. findRequiredView fails, naming the quoted field, when the id is
   * absent from source. castView converts the found View to the field's declared type and reports
   * the same description on a type mismatch. Any id missing from the inflated layout therefore
   * stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only carries each found view into the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.layout_data_info_head_apply, "field 'applyLayout'");
    target.applyLayout = finder.castView(view, R.id.layout_data_info_head_apply, "field 'applyLayout'");
    view = finder.findRequiredView(source, R.id.layout_data_info_head_apply_date, "field 'applyDateLayout'");
    target.applyDateLayout = finder.castView(view, R.id.layout_data_info_head_apply_date, "field 'applyDateLayout'");
    view = finder.findRequiredView(source, R.id.text_data_info_head_apply_money, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.text_data_info_head_apply_money, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.text_data_info_head_unit, "field 'unitText'");
    target.unitText = finder.castView(view, R.id.text_data_info_head_unit, "field 'unitText'");
    view = finder.findRequiredView(source, R.id.text_data_info_head_date, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.text_data_info_head_date, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.layout_data_info_new_addphoto, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view, R.id.layout_data_info_new_addphoto, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.text_data_info_gridview_desc, "field 'textTip'");
    target.textTip = finder.castView(view, R.id.text_data_info_gridview_desc, "field 'textTip'");
    // The grid is cast to the project's MyGridView, so the layout must declare that class at this
    // id.
    view = finder.findRequiredView(source, R.id.gridview_data_info_new, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_data_info_new, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_data_info_new_gridview_content, "field 'contentGridViewLayout'");
    target.contentGridViewLayout = finder.castView(view, R.id.layout_data_info_new_gridview_content, "field 'contentGridViewLayout'");
    view = finder.findRequiredView(source, R.id.save_content1, "field 'saveText'");
    target.saveText = finder.castView(view, R.id.save_content1, "field 'saveText'");
    // These toolbar views are also required lookups. The inflated layout must contain them as well
    // as the data-info views.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.layout_picture_save, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.layout_picture_save, "field 'saveLayout'");
    view = finder.findRequiredView(source, R.id.layout_picture_info_item_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_picture_info_item_add, "field 'addLayout'");
    // The car detail fields are bound as EditText or TextView exactly as the activity declares
    // them. A changed widget type in the layout needs a matching field type.
    view = finder.findRequiredView(source, R.id.text_car_plate, "field 'editPlate'");
    target.editPlate = finder.castView(view, R.id.text_car_plate, "field 'editPlate'");
    view = finder.findRequiredView(source, R.id.text_car_vin, "field 'editVIN'");
    target.editVIN = finder.castView(view, R.id.text_car_vin, "field 'editVIN'");
    view = finder.findRequiredView(source, R.id.text_car_engin, "field 'editEngin'");
    target.editEngin = finder.castView(view, R.id.text_car_engin, "field 'editEngin'");
    view = finder.findRequiredView(source, R.id.text_car_garage, "field 'editGarage'");
    target.editGarage = finder.castView(view, R.id.text_car_garage, "field 'editGarage'");
    view = finder.findRequiredView(source, R.id.text_car_birthdate, "field 'birthDate'");
    target.birthDate = finder.castView(view, R.id.text_car_birthdate, "field 'birthDate'");
    view = finder.findRequiredView(source, R.id.layout_car_birthdate, "field 'birthDateLayout'");
    target.birthDateLayout = finder.castView(view, R.id.layout_car_birthdate, "field 'birthDateLayout'");
    // The two arrow images are bound last. initLogic toggles their visibility by mode.
    view = finder.findRequiredView(source, R.id.image_data_info_new_enter1, "field 'enterImage1'");
    target.enterImage1 = finder.castView(view, R.id.image_data_info_new_enter1, "field 'enterImage1'");
    view = finder.findRequiredView(source, R.id.image_data_info_new_enter2, "field 'enterImage2'");
    target.enterImage2 = finder.castView(view, R.id.image_data_info_new_enter2, "field 'enterImage2'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds its views.
   * Once this runs, the activity must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.applyLayout = null;
    target.applyDateLayout = null;
    target.editMoney = null;
    target.unitText = null;
    target.dateText = null;
    target.addPhotoLayout = null;
    target.textTip = null;
    target.gridView = null;
    target.contentGridViewLayout = null;
    target.saveText = null;
    target.centerText = null;
    target.backView = null;
    target.saveLayout = null;
    target.addLayout = null;
    target.editPlate = null;
    target.editVIN = null;
    target.editEngin = null;
    target.editGarage = null;
    target.birthDate = null;
    target.birthDateLayout = null;
    target.enterImage1 = null;
    target.enterImage2 = null;
  }
}
