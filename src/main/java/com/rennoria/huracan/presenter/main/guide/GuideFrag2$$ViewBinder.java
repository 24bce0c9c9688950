/*
 * Connects the seven image views of the second guide page to GuideFrag2 and nulls them again in
 * unbind, so after unbind the fragment holds no reference to them.
 */
package com.rennoria.huracan.presenter.main.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class GuideFrag2$$ViewBinder<T extends GuideFrag2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here image_guide_car goes to img2, while GuideFrag1 binds the same id to img3. Each binder
    // searches only the source it is given.
    view = finder.findRequiredView(source, R.id.image_guide_car, "field 'img2'");
    target.img2 = finder.castView(view, R.id.image_guide_car, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_guide_2_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_guide_2_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.image_guide_2_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.image_guide_2_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.image_guide_2_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.image_guide_2_5, "field 'img5'");
    // Each lookup fails with the quoted field description if the id is absent from source, and the
    // cast fails if the view is not an ImageView. The layout and the @Bind fields must therefore
    // change together.
    view = finder.findRequiredView(source, R.id.image_guide_2_up, "field 'img6'");
    target.img6 = finder.castView(view, R.id.image_guide_2_up, "field 'img6'");
    view = finder.findRequiredView(source, R.id.image_guide_2_7, "field 'img7'");
    target.img7 = finder.castView(view, R.id.image_guide_2_7, "field 'img7'");
    view = finder.findRequiredView(source, R.id.image_guide_2_8, "field 'img8'");
    target.img8 = finder.castView(view, R.id.image_guide_2_8, "field 'img8'");
  }

  @Override
  public void unbind(T target) {
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
  }
}
