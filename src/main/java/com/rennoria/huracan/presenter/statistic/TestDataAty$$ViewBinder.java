/*
 * Binds the twelve TextView fields of TestDataAty to views in its layout and releases them again.
 * bind looks up each id through the finder and casts the result to the field's type before storing
 * it on the target. unbind sets the same twelve fields back to null so the activity no longer
 * holds its views. bind must run before any code reads these fields.
 */
package com.rennoria.huracan.presenter.statistic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class TestDataAty$$ViewBinder<T extends TestDataAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent, and the quoted field
   * description goes into the error text for a missing or wrongly typed view. The one local view
   * variable is reused for every lookup, and each id appears twice, so a renamed id must change in
   * both calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_toolbar_center, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.text_user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.text_userid, "field 'userId'");
    target.userId = finder.castView(view, R.id.text_userid, "field 'userId'");
    view = finder.findRequiredView(source, R.id.text_shopid, "field 'shopId'");
    target.shopId = finder.castView(view, R.id.text_shopid, "field 'shopId'");
    view = finder.findRequiredView(source, R.id.text_token, "field 'token'");
    target.token = finder.castView(view, R.id.text_token, "field 'token'");
    view = finder.findRequiredView(source, R.id.text_tokenday, "field 'tokenDay'");
    target.tokenDay = finder.castView(view, R.id.text_tokenday, "field 'tokenDay'");
    view = finder.findRequiredView(source, R.id.debug_env, "field 'debugEnv'");
    target.debugEnv = finder.castView(view, R.id.debug_env, "field 'debugEnv'");
    view = finder.findRequiredView(source, R.id.predeploy_env, "field 'predeployEnv'");
    target.predeployEnv = finder.castView(view, R.id.predeploy_env, "field 'predeployEnv'");
    view = finder.findRequiredView(source, R.id.release_env, "field 'releaseEnv'");
    target.releaseEnv = finder.castView(view, R.id.release_env, "field 'releaseEnv'");
    view = finder.findRequiredView(source, R.id.text_env, "field 'textEnv'");
    target.textEnv = finder.castView(view, R.id.text_env, "field 'textEnv'");
    view = finder.findRequiredView(source, R.id.text_envurl, "field 'textEnvUrl'");
    target.textEnvUrl = finder.castView(view, R.id.text_envurl, "field 'textEnvUrl'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order. Any field added to bind needs a
   * matching null here, or the target keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.userBack = null;
    target.userPhone = null;
    target.userId = null;
    target.shopId = null;
    target.token = null;
    target.tokenDay = null;
    target.debugEnv = null;
    target.predeployEnv = null;
    target.releaseEnv = null;
    target.textEnv = null;
    target.textEnvUrl = null;
  }
}
