/*
 * Binds the six InviteAty views by resource id and clears them again. bind looks up each required
 * view in the source, casts it to the field's declared type and assigns it to the matching field
 * on the target. unbind sets those same six fields back to null. The quoted field names serve only
 * as error text when a view is missing or has the wrong type.
 */
package com.rennoria.huracan.presenter.invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class InviteAty$$ViewBinder<T extends com.rennoria.huracan.presenter.invite.InviteAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of statements finds the view and
    // then casts it, so a missing id or a wrong widget type fails here and not when the field is
    // first used.
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
    view = (View) finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    target.shareLayout = (RelativeLayout) finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'shareLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = (View) finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = (TextView) finder.castView(view, R.id.text_content, "field 'textContent'");
    view = (View) finder.findRequiredView(source, R.id.text_invite, "field 'inviteBtn'");
    target.inviteBtn = (TextView) finder.castView(view, R.id.text_invite, "field 'inviteBtn'");
    view = (View) finder.findRequiredView(source, R.id.text_invite_rule, "field 'inviteRule'");
    target.inviteRule = (TextView) finder.castView(view, R.id.text_invite_rule, "field 'inviteRule'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any dereference of these fields throws NullPointerException, so no listener
    // or callback may touch them after unbinding.
    target.userBack = null;
    target.shareLayout = null;
    target.centerText = null;
    target.textContent = null;
    target.inviteBtn = null;
    target.inviteRule = null;
  }
}
