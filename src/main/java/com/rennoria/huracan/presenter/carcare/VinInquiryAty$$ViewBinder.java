/*
 * Connects each view field of the VIN inquiry activity to its layout view, and later lets them go.
 * bind finds and casts one view for every field on the given source, and unbind sets the same
 * sixteen fields back to null. The two methods must stay in step when a field is added or removed,
 * because any field left out of bind stays null in the activity.
 */
package com.rennoria.huracan.presenter.carcare;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type parameter lets one binder fill the activity or any subclass of it, since it writes only
 * the package-visible fields the activity declares.
 */
public class VinInquiryAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carcare.VinInquiryAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by id with findRequiredView, which fails rather than returning
   * null when the layout lacks that id. It is then cast to the field's declared type, and the
   * quoted text names the field in the failure message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.edit_vin_inquiry, "field 'editVin'");
    target.editVin = finder.castView(view, R.id.edit_vin_inquiry, "field 'editVin'");
    view = finder.findRequiredView(source, R.id.edit_engine_inquery, "field 'editEngin'");
    target.editEngin = finder.castView(view, R.id.edit_engine_inquery, "field 'editEngin'");
    view = finder.findRequiredView(source, R.id.layout_vin_inquiry_go, "field 'layoutQuery'");
    target.layoutQuery = finder.castView(view, R.id.layout_vin_inquiry_go, "field 'layoutQuery'");
    view = finder.findRequiredView(source, R.id.layout_query, "field 'layoutQueryResult'");
    target.layoutQueryResult = finder.castView(view, R.id.layout_query, "field 'layoutQueryResult'");
    view = finder.findRequiredView(source, R.id.img_query_result, "field 'imgQueryResult'");
    target.imgQueryResult = finder.castView(view, R.id.img_query_result, "field 'imgQueryResult'");
    view = finder.findRequiredView(source, R.id.text_query_result, "field 'textQueryResult'");
    target.textQueryResult = finder.castView(view, R.id.text_query_result, "field 'textQueryResult'");
    view = finder.findRequiredView(source, R.id.text_my_report, "field 'myReport'");
    target.myReport = finder.castView(view, R.id.text_my_report, "field 'myReport'");
    view = finder.findRequiredView(source, R.id.text_vin_inquiry_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.text_vin_inquiry_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.text_vin_inquiry_initialprice, "field 'initialTextView'");
    target.initialTextView = finder.castView(view, R.id.text_vin_inquiry_initialprice, "field 'initialTextView'");
    view = finder.findRequiredView(source, R.id.text_vin_inquiry_finalprice, "field 'finalTextView'");
    target.finalTextView = finder.castView(view, R.id.text_vin_inquiry_finalprice, "field 'finalTextView'");
    // banner and toggleButton are cast to library view classes, so the views at these ids in the
    // layout must be of those classes or the cast fails.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.togglebutton, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.togglebutton, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.text_points, "field 'textPoints'");
    target.textPoints = finder.castView(view, R.id.text_points, "field 'textPoints'");
    view = finder.findRequiredView(source, R.id.text_points_money, "field 'pointsMoney'");
    target.pointsMoney = finder.castView(view, R.id.text_points_money, "field 'pointsMoney'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding; a
   * field left out here would keep its view reachable.
   */
  @Override public void unbind(T target) {
    target.centerView = null;
    target.backView = null;
    target.editVin = null;
    target.editEngin = null;
    target.layoutQuery = null;
    target.layoutQueryResult = null;
    target.imgQueryResult = null;
    target.textQueryResult = null;
    target.myReport = null;
    target.nameTextView = null;
    target.initialTextView = null;
    target.finalTextView = null;
    target.banner = null;
    target.toggleButton = null;
    target.textPoints = null;
    target.pointsMoney = null;
  }
}
