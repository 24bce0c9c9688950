/*
 * Fills AppointAty's five bound fields by finding each required view in the source and casting it
 * to the field's type: the back label, tab strip, pager, toolbar title and toolbar container.
 * unbind nulls the same five fields.
 */
package com.rennoria.huracan.presenter.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AppointAty$$ViewBinder<T extends AppointAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description used in the error when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'toolbarText'");
    target.toolbarText = finder.castView(view, R.id.text_toolbar_center, "field 'toolbarText'");
    view = finder.findRequiredView(source, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
    target.toolBarContainer = finder.castView(view, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once unbound.
    target.userBack = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbarText = null;
    target.toolBarContainer = null;
  }
}
