/*
 * Copies the views of ServiceInfoFrag's layout into the fragment's fields and clears them again.
 * bind looks up each view by id through the ButterKnife Finder and then casts it to the field's
 * type. unbind sets the same ten fields back to null. The id and field pairs here must match the
 * @Bind annotations on the fragment.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ServiceInfoFrag$$ViewBinder<T extends ServiceInfoFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id in source and casts it to RelativeLayout or
   * TextView. The quoted text names the field, so a missing or wrongly typed view throws with that
   * name in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_zhibao, "field 'layoutZhibao'");
    target.layoutZhibao = (RelativeLayout) finder.castView(view, R.id.layout_zhibao, "field 'layoutZhibao'");
    view = finder.findRequiredView(source, R.id.text_zhibao, "field 'textZhibao'");
    target.textZhibao = (TextView) finder.castView(view, R.id.text_zhibao, "field 'textZhibao'");
    view = finder.findRequiredView(source, R.id.layout_ketui, "field 'layoutKetui'");
    target.layoutKetui = (RelativeLayout) finder.castView(view, R.id.layout_ketui, "field 'layoutKetui'");
    view = finder.findRequiredView(source, R.id.text_ketui, "field 'textKetui'");
    target.textKetui = (TextView) finder.castView(view, R.id.text_ketui, "field 'textKetui'");
    view = finder.findRequiredView(source, R.id.layout_jiance, "field 'layoutJiance'");
    target.layoutJiance = (RelativeLayout) finder.castView(view, R.id.layout_jiance, "field 'layoutJiance'");
    view = finder.findRequiredView(source, R.id.text_jiance, "field 'textJiance'");
    target.textJiance = (TextView) finder.castView(view, R.id.text_jiance, "field 'textJiance'");
    view = finder.findRequiredView(source, R.id.layout_daiban, "field 'layoutDaiban'");
    target.layoutDaiban = (RelativeLayout) finder.castView(view, R.id.layout_daiban, "field 'layoutDaiban'");
    view = finder.findRequiredView(source, R.id.text_daiban, "field 'textDaiban'");
    target.textDaiban = (TextView) finder.castView(view, R.id.text_daiban, "field 'textDaiban'");
    view = finder.findRequiredView(source, R.id.layout_service_info_save, "field 'layoutSave'");
    target.layoutSave = (RelativeLayout) finder.castView(view, R.id.layout_service_info_save, "field 'layoutSave'");
    view = finder.findRequiredView(source, R.id.text_save_content, "field 'saveText'");
    target.saveText = (TextView) finder.castView(view, R.id.text_save_content, "field 'saveText'");
  }

  /**
   * Drops every reference that bind set, so the fragment keeps no views after unbinding. Any field
   * added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.layoutZhibao = null;
    target.textZhibao = null;
    target.layoutKetui = null;
    target.textKetui = null;
    target.layoutJiance = null;
    target.textJiance = null;
    target.layoutDaiban = null;
    target.textDaiban = null;
    target.layoutSave = null;
    target.saveText = null;
  }
}
