/*
 * ButterKnife binder that connects ChooseBrandSubAty's seven view fields to the views of its
 * layout and clears them again. bind looks up each id, casts the view to the field's declared type
 * and assigns it. unbind sets the same seven fields back to null.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.BrandView;

public class ChooseBrandSubAty$$ViewBinder<T extends ChooseBrandSubAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair requires the view and fails with the quoted field description if the layout lacks
   * that id, so every field is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.recycler_buycar_brand, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_buycar_brand, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_buycar_brand_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.layout_buycar_brand_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.ast_brand, "field 'assortView'");
    target.assortView = finder.castView(view, R.id.ast_brand, "field 'assortView'");
    view = finder.findRequiredView(source, R.id.btn_unlimited, "field 'btnUnlimited'");
    target.btnUnlimited = finder.castView(view, R.id.btn_unlimited, "field 'btnUnlimited'");
    view = finder.findRequiredView(source, R.id.layout_capital_toolbar, "field 'layoutToolbar'");
    target.layoutToolbar = finder.castView(view, R.id.layout_capital_toolbar, "field 'layoutToolbar'");
  }

  /**
   * Drops the view references so the activity holds no views after unbinding; reading these fields
   * afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.centerText = null;
    target.backView = null;
    target.recyclerView = null;
    target.containerLayout = null;
    target.assortView = null;
    target.btnUnlimited = null;
    target.layoutToolbar = null;
  }
}
