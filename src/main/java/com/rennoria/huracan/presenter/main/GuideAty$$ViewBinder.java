/*
 * Fills the guide screen's view fields from a view hierarchy and clears them again. bind looks up
 * each of ten required views by resource ID, casts it to the field's declared type and assigns it
 * to the target. unbind sets the same ten fields back to null. bind must run before the target
 * touches any of these fields, and after unbind they stay null until bind runs again.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.NoCacheViewPager;

public class GuideAty$$ViewBinder<T extends GuideAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast. The quoted field description is used only in the error
   * message when a view is missing or has the wrong type. So a layout that lacks any one of these
   * IDs fails here, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_guide, "field 'viewPager'");
    target.viewPager = (NoCacheViewPager) finder.castView(view, R.id.viewpager_guide, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_guide_title2, "field 'title2'");
    target.title2 = (TextView) finder.castView(view, R.id.text_guide_title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.text_guide_title1_1, "field 'title1_1'");
    target.title1_1 = (TextView) finder.castView(view, R.id.text_guide_title1_1, "field 'title1_1'");
    view = finder.findRequiredView(source, R.id.text_guide_title1_2, "field 'title1_2'");
    target.title1_2 = (TextView) finder.castView(view, R.id.text_guide_title1_2, "field 'title1_2'");
    view = finder.findRequiredView(source, R.id.text_guide_title1_3, "field 'title1_3'");
    target.title1_3 = (TextView) finder.castView(view, R.id.text_guide_title1_3, "field 'title1_3'");
    view = finder.findRequiredView(source, R.id.img_guide_bg, "field 'bgImage'");
    target.bgImage = (ImageView) finder.castView(view, R.id.img_guide_bg, "field 'bgImage'");
    view = finder.findRequiredView(source, R.id.image_guide_page1, "field 'pageImage1'");
    target.pageImage1 = (ImageView) finder.castView(view, R.id.image_guide_page1, "field 'pageImage1'");
    view = finder.findRequiredView(source, R.id.image_guide_page2, "field 'pageImage2'");
    target.pageImage2 = (ImageView) finder.castView(view, R.id.image_guide_page2, "field 'pageImage2'");
    view = finder.findRequiredView(source, R.id.image_guide_page3, "field 'pageImage3'");
    target.pageImage3 = (ImageView) finder.castView(view, R.id.image_guide_page3, "field 'pageImage3'");
    view = finder.findRequiredView(source, R.id.image_guide_page4, "field 'pageImage4'");
    target.pageImage4 = (ImageView) finder.castView(view, R.id.image_guide_page4, "field 'pageImage4'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references into the view
   * hierarchy it was bound from.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.title2 = null;
    target.title1_1 = null;
    target.title1_2 = null;
    target.title1_3 = null;
    target.bgImage = null;
    target.pageImage1 = null;
    target.pageImage2 = null;
    target.pageImage3 = null;
    target.pageImage4 = null;
  }
}
