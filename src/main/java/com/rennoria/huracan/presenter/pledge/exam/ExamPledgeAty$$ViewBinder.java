/*
 * Binds ExamPledgeAty's tab strip, pager and toolbar views to its fields and clears them again.
 * bind finds each view by id in source and casts it to the field type; the three tab underline
 * views are stored as plain View without a cast. unbind nulls all thirteen fields. ExamPledgeAty
 * relies on the nulled viewPager to tell that its views are gone when a network reply arrives
 * late, so that reset must stay. Every field needs both a lookup here and a matching @Bind in the
 * activity.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ExamPledgeAty$$ViewBinder<T extends ExamPledgeAty> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required; the quoted field name appears in the error when an id is absent from
   * source, and binding stops there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_add_pledge, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_add_pledge, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_add_pledge_title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.text_add_pledge_title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.text_add_pledge_title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.text_add_pledge_title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.text_add_pledge_title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.text_add_pledge_title3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.view_add_pledge_1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view_add_pledge_2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view_add_pledge_3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.layout_add_pledge_title1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout_add_pledge_title1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.layout_add_pledge_title2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout_add_pledge_title2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.layout_add_pledge_title3, "field 'layout3'");
    target.layout3 = finder.castView(view, R.id.layout_add_pledge_title3, "field 'layout3'");
    // The toolbar's title, back and save views are bound as TextView, matching the activity's
    // field types.
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.save_content, "field 'saveView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.centerView = null;
    target.backView = null;
    target.saveView = null;
  }
}
