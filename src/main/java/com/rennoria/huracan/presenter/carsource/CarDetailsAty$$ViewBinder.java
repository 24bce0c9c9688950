/*
 * Looks up six required views in the source by resource id, casts each one and stores it in the
 * matching field of a CarDetailsAty. unbind sets the same six fields back to null. bind has to run
 * before the activity uses any of these fields, and after unbind they read as null.
 */
package com.rennoria.huracan.presenter.carsource;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.NoScrollViewPager;

public class CarDetailsAty$$ViewBinder<T extends CarDetailsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument describes the field and is used in the error when the id cannot be found.
    // It keeps the field's own spelling, such as layoutSahre.
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layoutSahre'");
    target.layoutSahre = finder.castView(view, R.id.layout_share, "field 'layoutSahre'");
    view = finder.findRequiredView(source, R.id.layout_head_title, "field 'layoutHeadTitle'");
    target.layoutHeadTitle = finder.castView(view, R.id.layout_head_title, "field 'layoutHeadTitle'");
    view = finder.findRequiredView(source, R.id.text_tab_1, "field 'textTab1'");
    target.textTab1 = finder.castView(view, R.id.text_tab_1, "field 'textTab1'");
    view = finder.findRequiredView(source, R.id.text_tab_2, "field 'textTab2'");
    target.textTab2 = finder.castView(view, R.id.text_tab_2, "field 'textTab2'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Setting each field to null means the activity no longer holds these views, so any later access
   * to the fields needs a fresh bind.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.layoutSahre = null;
    target.layoutHeadTitle = null;
    target.textTab1 = null;
    target.textTab2 = null;
    target.viewPager = null;
  }
}
