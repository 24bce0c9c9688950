/*
 * Binds the five views CarIssueAty uses to its fields and releases them again. bind looks up each
 * id in source and casts the view to the field's type, and unbind sets the same five fields back
 * to null, following ButterKnife's ViewBinder contract.
 */
package com.rennoria.huracan.presenter.input;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class CarIssueAty$$ViewBinder<T extends com.rennoria.huracan.presenter.input.CarIssueAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field in its message, when the id is absent. A
    // layout without any one of these views therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.save_content, "field 'saveView'");
  }

  /**
   * Drops all five view references so the target no longer holds them once unbound.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.centerView = null;
    target.userBack = null;
    target.saveView = null;
  }
}
