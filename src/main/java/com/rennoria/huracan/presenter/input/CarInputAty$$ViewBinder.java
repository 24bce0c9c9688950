/*
 * Connects the five views that CarInputAty marks with @Bind to the views of its layout, found by
 * id in the given source, and clears those fields again on unbind.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.AutoHorizontalScrollView;
import com.rennoria.huracan.view.NoScrollViewPager;

public class CarInputAty$$ViewBinder<T extends CarInputAty> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up with findRequiredView and then cast to its field's type; the quoted
   * field name only labels the error raised when an id is missing or the cast fails, so binding
   * stops at the first such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sc_car_input_titles, "field 'titleScrollView'");
    target.titleScrollView = finder.castView(view, R.id.sc_car_input_titles, "field 'titleScrollView'");
    view = finder.findRequiredView(source, R.id.layout_car_input_titles, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.layout_car_input_titles, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_car_input, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_car_input, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; calling a method on any of
   * them afterwards throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleScrollView = null;
    target.titleLayout = null;
    target.viewPager = null;
    target.centerText = null;
    target.backView = null;
  }
}
