/*
 * Connects CouponAty to its layout. bind finds the tab layout, the pager and three toolbar text
 * views by id, casts each one to its field's type and assigns it. unbind sets the same five fields
 * back to null.
 */
package com.rennoria.huracan.presenter.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class CouponAty$$ViewBinder<T extends CouponAty> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_coupon, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout_coupon, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_coupon, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_coupon, "field 'viewPager'");
    // The toolbar ids are looked up in the same source as the tab layout and pager. The activity's
    // layout must therefore include the toolbar that holds them.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.save_content, "field 'saveView'");
  }

  /**
   * Only these five bound fields are cleared; the activity's other fields keep their values.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.centerView = null;
    target.backView = null;
    target.saveView = null;
  }
}
