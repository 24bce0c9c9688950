/*
 * Fills the popup's ViewHolder fields from the inflated popup layout. bind finds each of the seven
 * views by id, casts it to the field's type and assigns it, and unbind sets the same seven fields
 * back to null. ViewHolder's constructor triggers bind, so the fields are filled before BrandPop's
 * constructor uses them.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.BrandView;

public class BrandPop$ViewHolder$$ViewBinder<T extends BrandPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, and castView throws if the view does not fit
    // the field's type; for example, iv_close must be a TextView to go into receiveLayout.
    view = finder.findRequiredView(source, R.id.recycler_buycar_brand, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_buycar_brand, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'receiveLayout'");
    target.receiveLayout = finder.castView(view, R.id.iv_close, "field 'receiveLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_brand_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.layout_buycar_brand_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_brand_all, "field 'brandAll'");
    target.brandAll = finder.castView(view, R.id.layout_buycar_brand_all, "field 'brandAll'");
    view = finder.findRequiredView(source, R.id.ast_brand, "field 'assortView'");
    target.assortView = finder.castView(view, R.id.ast_brand, "field 'assortView'");
    view = finder.findRequiredView(source, R.id.layout_buycar_brand_vessel, "field 'vesselLayout'");
    target.vesselLayout = finder.castView(view, R.id.layout_buycar_brand_vessel, "field 'vesselLayout'");
    view = finder.findRequiredView(source, R.id.btn_unlimited, "field 'btnUnlimited'");
    target.btnUnlimited = finder.castView(view, R.id.btn_unlimited, "field 'btnUnlimited'");
  }

  /**
   * Clears every field that bind set, so a holder kept after unbind no longer holds on to the
   * popup's views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.receiveLayout = null;
    target.containerLayout = null;
    target.brandAll = null;
    target.assortView = null;
    target.vesselLayout = null;
    target.btnUnlimited = null;
  }
}
