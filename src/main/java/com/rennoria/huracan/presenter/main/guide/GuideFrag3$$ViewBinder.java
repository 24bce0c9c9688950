/*
 * Connects the six image views of the third guide page to GuideFrag3 and nulls them again in
 * unbind.
 */
package com.rennoria.huracan.presenter.main.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class GuideFrag3$$ViewBinder<T extends GuideFrag3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up in source and must exist; if it does not, the error quotes the field
    // description. castView then checks that the view fits the ImageView field.
    view = finder.findRequiredView(source, R.id.image_guide_3_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.image_guide_3_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.image_guide_3_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.image_guide_3_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.image_guide_3_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.image_guide_3_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.image_guide_3_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.image_guide_3_5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.image_guide_3_6, "field 'img6'");
    target.img6 = finder.castView(view, R.id.image_guide_3_6, "field 'img6'");
    view = finder.findRequiredView(source, R.id.image_guide_3_7, "field 'img7'");
    target.img7 = finder.castView(view, R.id.image_guide_3_7, "field 'img7'");
  }

  @Override
  public void unbind(T target) {
    // Because unbind clears every field, GuideFrag3 keeps no view after it. Any field added to
    // bind also needs a line here.
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
  }
}
