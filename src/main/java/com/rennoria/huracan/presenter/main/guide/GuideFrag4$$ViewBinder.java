/*
 * Connects the enter image and the logo image of the last guide page to GuideFrag4 and clears both
 * on unbind.
 */
package com.rennoria.huracan.presenter.main.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class GuideFrag4$$ViewBinder<T extends GuideFrag4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be present in source, and each view must be an ImageView to pass castView.
    view = finder.findRequiredView(source, R.id.img_guide_4_enter, "field 'enterView'");
    target.enterView = finder.castView(view, R.id.img_guide_4_enter, "field 'enterView'");
    view = finder.findRequiredView(source, R.id.logo_guide_4, "field 'logoView'");
    target.logoView = finder.castView(view, R.id.logo_guide_4, "field 'logoView'");
  }

  @Override
  public void unbind(T target) {
    target.enterView = null;
    target.logoView = null;
  }
}
