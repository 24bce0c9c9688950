/*
 * Connects the points screen's widget fields to the views in its layout, and clears them again
 * afterwards. bind looks up each id in source through ButterKnife's Finder and casts the view to
 * the field's declared type. unbind sets the same nine fields to null, so the two methods must
 * change together whenever a field is added or removed.
 */
package com.rennoria.huracan.presenter.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class PointsAty$$ViewBinder<T extends com.rennoria.huracan.presenter.points.PointsAty> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from source makes binding fail instead of
   * leaving a null field. The quoted field name only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    // The save_content view is stored in pointsRule even though the id and the field name differ,
    // so a layout change must keep this pairing.
    view = finder.findRequiredView(source, R.id.save_content, "field 'pointsRule'");
    target.pointsRule = finder.castView(view, R.id.save_content, "field 'pointsRule'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
    target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_points_num, "field 'pointsNum'");
    target.pointsNum = finder.castView(view, R.id.text_points_num, "field 'pointsNum'");
    view = finder.findRequiredView(source, R.id.layout_issuecar, "field 'layoutIssueCar'");
    target.layoutIssueCar = finder.castView(view, R.id.layout_issuecar, "field 'layoutIssueCar'");
    view = finder.findRequiredView(source, R.id.text_points_desc1, "field 'descTextView1'");
    target.descTextView1 = finder.castView(view, R.id.text_points_desc1, "field 'descTextView1'");
    view = finder.findRequiredView(source, R.id.text_points_desc2, "field 'descTextView2'");
    target.descTextView2 = finder.castView(view, R.id.text_points_desc2, "field 'descTextView2'");
    view = finder.findRequiredView(source, R.id.text_points_desc3, "field 'descTextView3'");
    target.descTextView3 = finder.castView(view, R.id.text_points_desc3, "field 'descTextView3'");
    view = finder.findRequiredView(source, R.id.img_points_list, "field 'pointsDetails'");
    target.pointsDetails = finder.castView(view, R.id.img_points_list, "field 'pointsDetails'");
  }

  /**
   * After this, every bound field is null, so no handler may touch the views once the target is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.pointsRule = null;
    target.title = null;
    target.pointsNum = null;
    target.layoutIssueCar = null;
    target.descTextView1 = null;
    target.descTextView2 = null;
    target.descTextView3 = null;
    target.pointsDetails = null;
  }
}
