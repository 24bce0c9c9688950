/*
 * Wires the views of the car-published screen into fields of the target activity and later
 * releases them. bind looks up nine layout ids in source, casts each view to its field's type and
 * stores it. unbind clears the same nine fields. bind must run before the activity reads any of
 * them.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class IssueSuccessAty$$ViewBinder<T extends IssueSuccessAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is absent from source, so binding
   * stops at that step. The field finish takes the save_content view and title takes
   * text_toolbar_center.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'finish'");
    target.finish = finder.castView(view, R.id.save_content, "field 'finish'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
    target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.img_car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.text_car_info, "field 'carTitle'");
    target.carTitle = finder.castView(view, R.id.text_car_info, "field 'carTitle'");
    view = finder.findRequiredView(source, R.id.car_mag, "field 'carMag'");
    target.carMag = finder.castView(view, R.id.car_mag, "field 'carMag'");
    view = finder.findRequiredView(source, R.id.continue_issue, "field 'continueIssue'");
    target.continueIssue = finder.castView(view, R.id.continue_issue, "field 'continueIssue'");
    view = finder.findRequiredView(source, R.id.text_share_circle, "field 'shareCircle'");
    target.shareCircle = finder.castView(view, R.id.text_share_circle, "field 'shareCircle'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layoutShare'");
    target.layoutShare = finder.castView(view, R.id.layout_share, "field 'layoutShare'");
  }

  /**
   * Sets all nine bound fields back to null, so the views are no longer reachable from the target.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.finish = null;
    target.title = null;
    target.carPic = null;
    target.carTitle = null;
    target.carMag = null;
    target.continueIssue = null;
    target.shareCircle = null;
    target.layoutShare = null;
  }
}
