/*
 * Binds PlayVideoAty's single video player view by resource id, failing if the id is missing or is
 * not a JCVideoPlayerStandard, and clears the field again on unbind.
 */
package com.rennoria.huracan.presenter.pledge;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayVideoAty$$ViewBinder<T extends PlayVideoAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.jc_video, "field 'player'");
    target.player = (JCVideoPlayerStandard) finder.castView(view, R.id.jc_video, "field 'player'");
  }

  @Override public void unbind(T target) {
    target.player = null;
  }
}
