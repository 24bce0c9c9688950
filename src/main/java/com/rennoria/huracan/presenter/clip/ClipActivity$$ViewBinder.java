/*
 * Connects a ClipActivity to its three views. bind looks up each id through the ButterKnife
 * Finder, casts the view to the field's type and assigns it to the target. unbind sets the same
 * three fields back to null.
 */
package com.rennoria.huracan.presenter.clip;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ClipImageLayout;

public class ClipActivity$$ViewBinder<T extends ClipActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source's views. The quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.clip_activity_clip, "field 'clipImageLayout'");
    target.clipImageLayout = finder.castView(view, R.id.clip_activity_clip, "field 'clipImageLayout'");
    view = finder.findRequiredView(source, R.id.layout_activity_clip_cancle, "field 'cancleLayout'");
    target.cancleLayout = finder.castView(view, R.id.layout_activity_clip_cancle, "field 'cancleLayout'");
    view = finder.findRequiredView(source, R.id.layout_activity_clip_yes, "field 'yesLayout'");
    target.yesLayout = finder.castView(view, R.id.layout_activity_clip_yes, "field 'yesLayout'");
  }

  /**
   * Clearing these fields stops the activity from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.clipImageLayout = null;
    target.cancleLayout = null;
    target.yesLayout = null;
  }
}
