/*
 * Connects ConfigAty's ten view fields to the views of an inflated layout. bind looks up each
 * field's view by its resource id in source, casts it to the field's declared type and assigns it
 * straight onto target. The quoted field name goes with each lookup so that a missing or wrongly
 * typed view can be reported by field. unbind reverses this by nulling the same fields, so the
 * screen stops holding its views once unbound.
 */
package com.rennoria.huracan.presenter.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ConfigAty$$ViewBinder<T extends ConfigAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.layout_config_logout, "field 'logoutLayout'");
    target.logoutLayout = (RelativeLayout) finder.castView(view, R.id.layout_config_logout, "field 'logoutLayout'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = (TextView) finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.text_cache_size, "field 'cacheSize'");
    target.cacheSize = (TextView) finder.castView(view, R.id.text_cache_size, "field 'cacheSize'");
    view = finder.findRequiredView(source, R.id.layout_config_clean, "field 'cacheClean'");
    target.cacheClean = (RelativeLayout) finder.castView(view, R.id.layout_config_clean, "field 'cacheClean'");
    view = finder.findRequiredView(source, R.id.layout_config_update, "field 'checkUpdate'");
    target.checkUpdate = (RelativeLayout) finder.castView(view, R.id.layout_config_update, "field 'checkUpdate'");
    view = finder.findRequiredView(source, R.id.text_version, "field 'textVersion'");
    target.textVersion = (TextView) finder.castView(view, R.id.text_version, "field 'textVersion'");
    // tipView is declared as a plain View, so it is assigned without going through castView.
    view = finder.findRequiredView(source, R.id.view_red, "field 'tipView'");
    target.tipView = view;
    view = finder.findRequiredView(source, R.id.layout_config_aboutus, "field 'aboutLayout'");
    target.aboutLayout = (RelativeLayout) finder.castView(view, R.id.layout_config_aboutus, "field 'aboutLayout'");
    view = finder.findRequiredView(source, R.id.layout_config_modify, "field 'modifyPwd'");
    target.modifyPwd = (RelativeLayout) finder.castView(view, R.id.layout_config_modify, "field 'modifyPwd'");
  }

  /**
   * Clears each field that bind set, so the list here must be kept in step with bind whenever a
   * binding is added or removed.
   */
  @Override public void unbind(T target) {
    target.centerView = null;
    target.logoutLayout = null;
    target.backView = null;
    target.cacheSize = null;
    target.cacheClean = null;
    target.checkUpdate = null;
    target.textVersion = null;
    target.tipView = null;
    target.aboutLayout = null;
    target.modifyPwd = null;
  }
}
