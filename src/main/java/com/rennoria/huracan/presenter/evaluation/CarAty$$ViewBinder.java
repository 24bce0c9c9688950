/*
 * Binds four views of CarAty by id into its annotated fields and clears them again on unbind.
 * findRequiredView throws if a view is missing, so the layout set before binding must contain
 * indicator, pager, text_toolbar_center and user_back.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CarAty$$ViewBinder<T extends CarAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.indicator, "field 'tabPageIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'toolbarText'");
    target.toolbarText = finder.castView(view, R.id.text_toolbar_center, "field 'toolbarText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
  }

  /**
   * Nulls the fields so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tabPageIndicator = null;
    target.viewPager = null;
    target.toolbarText = null;
    target.userBack = null;
  }
}
