/*
 * Copies the views of a ViewPicAty layout into the activity's fields by resource id, casting each
 * one to its declared type. It also wires the large-picture pager's page selection to the
 * activity's onPageChange, and unbind clears the same five fields. Each lookup is a required find,
 * and the description string names the field in any failure message.
 */
package com.rennoria.huracan.presenter.carsource;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.CycleViewPager;

public class ViewPicAty$$ViewBinder<T extends ViewPicAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_car_info, "field 'carInfo'");
    target.carInfo = (TextView) finder.castView(view, R.id.text_car_info, "field 'carInfo'");
    view = finder.findRequiredView(source, R.id.viewLargePicViewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = (CycleViewPager) finder.castView(view, R.id.viewLargePicViewPager, "field 'viewPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_position, "field 'curPosition'");
    target.curPosition = (TextView) finder.castView(view, R.id.text_position, "field 'curPosition'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (LinearLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.carInfo = null;
    target.viewPager = null;
    target.curPosition = null;
    target.layoutTitle = null;
    target.userBack = null;
  }
}
