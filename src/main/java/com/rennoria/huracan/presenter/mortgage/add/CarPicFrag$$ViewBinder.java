/*
 * Connects CarPicFrag's five view fields to the views of an inflated layout. bind looks each view
 * up by id in source through the finder, casts it to the field's type and assigns it, and the
 * lookup fails when a required view is missing. unbind sets the same five fields back to null.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

/**
 * The bound T extends CarPicFrag, so bind can write the fragment's package-private fields
 * directly.
 */
public class CarPicFrag$$ViewBinder<T extends CarPicFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string passed with each lookup names the field, so a failure message says
    // which binding broke.
    view = finder.findRequiredView(source, R.id.layout_data_info_new_addphoto, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view, R.id.layout_data_info_new_addphoto, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = finder.castView(view, R.id.text_tip, "field 'textTip'");
    view = finder.findRequiredView(source, R.id.gridview_data_info_new, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_data_info_new, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_data_info_new_gridview_content, "field 'contentGridViewLayout'");
    target.contentGridViewLayout = finder.castView(view, R.id.layout_data_info_new_gridview_content, "field 'contentGridViewLayout'");
    view = finder.findRequiredView(source, R.id.layout_picture_info_item_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_picture_info_item_add, "field 'addLayout'");
  }

  @Override
  public void unbind(T target) {
    target.addPhotoLayout = null;
    target.textTip = null;
    target.gridView = null;
    target.contentGridViewLayout = null;
    target.addLayout = null;
  }
}
