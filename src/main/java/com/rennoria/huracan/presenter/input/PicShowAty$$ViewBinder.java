/*
 * Looks up the four views of PicShowAty by resource id and stores them in its package-visible
 * fields on bind, then sets those fields back to null on unbind so the activity no longer holds
 * the views. findRequiredView fails with the quoted field name when an id is absent from the
 * layout, and castView converts each view to the field's declared type.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

import uk.co.senab.photoview.PhotoView;

public class PicShowAty$$ViewBinder<T extends PicShowAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_picture_show, "field 'showImage'");
    target.showImage = finder.castView(view, R.id.img_picture_show, "field 'showImage'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backText'");
    target.backText = finder.castView(view, R.id.user_back, "field 'backText'");
    view = finder.findRequiredView(source, R.id.layout_picshow_delete, "field 'deleteLayout'");
    target.deleteLayout = finder.castView(view, R.id.layout_picshow_delete, "field 'deleteLayout'");
  }

  @Override public void unbind(T target) {
    target.showImage = null;
    target.centerText = null;
    target.backText = null;
    target.deleteLayout = null;
  }
}
