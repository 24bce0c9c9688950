/*
 * Connects the four animated image views of the first guide page to GuideFrag1 and disconnects
 * them: bind fills img2 to img5 from the given source, and unbind sets them back to null.
 */
package com.rennoria.huracan.presenter.main.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class GuideFrag1$$ViewBinder<T extends GuideFrag1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field description if the id is missing,
    // and castView checks the view against the ImageView field type.
    view = finder.findRequiredView(source, R.id.img_guide_1_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_guide_1_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.image_guide_car, "field 'img3'");
    target.img3 = finder.castView(view, R.id.image_guide_car, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img_guide_1_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img_guide_1_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img_guide_1_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img_guide_1_5, "field 'img5'");
  }

  @Override
  public void unbind(T target) {
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
  }
}
