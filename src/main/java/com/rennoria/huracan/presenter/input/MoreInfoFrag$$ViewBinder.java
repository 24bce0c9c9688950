/*
 * Binds the views of a long scrolling form into fields of the target by resource id, and clears
 * them on unbind. bind looks up each id through the ButterKnife finder, which searches the given
 * source and casts the view to the field's declared type. The layout behind source must therefore
 * contain every id with a matching widget. Most rows follow one pattern: a value view, often an
 * icon, then the row's container. unbind nulls the same 50 fields in the same order. The quoted
 * field names serve only in error messages.
 */
package com.rennoria.huracan.presenter.input;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ETLinearLayout;
import com.rennoria.huracan.view.MyGridView;

public class MoreInfoFrag$$ViewBinder<T extends com.rennoria.huracan.presenter.input.MoreInfoFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair reuses view for the raw lookup and then casts it. A missing id or a wrong widget
   * type ends bind at that field, and fields assigned earlier keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The outer ScrollView and LinearLayout are bound first. A view of any other type under these
    // ids makes the cast fail before any row is bound.
    view = finder.findRequiredView(source, R.id.parent_scroll, "field 'parentScroll'");
    target.parentScroll = (ScrollView) finder.castView(view, R.id.parent_scroll, "field 'parentScroll'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = (LinearLayout) finder.castView(view, R.id.layout_container, "field 'layoutContainer'");
    // These three ids share names with ones the feedback activity binds, but each binder searches
    // only its own source. Here layout_feedback_commit must be an ETLinearLayout rather than the
    // RelativeLayout the activity expects.
    view = finder.findRequiredView(source, R.id.edit_feedback_idea, "field 'editFeedbackIdea'");
    target.editFeedbackIdea = (EditText) finder.castView(view, R.id.edit_feedback_idea, "field 'editFeedbackIdea'");
    view = finder.findRequiredView(source, R.id.text_feedback_num, "field 'textNum'");
    target.textNum = (TextView) finder.castView(view, R.id.text_feedback_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.layout_feedback_commit, "field 'layoutFeedbackCommit'");
    target.layoutFeedbackCommit = (ETLinearLayout) finder.castView(view, R.id.layout_feedback_commit, "field 'layoutFeedbackCommit'");
    view = finder.findRequiredView(source, R.id.layout_color, "field 'layoutColor'");
    target.layoutColor = (RelativeLayout) finder.castView(view, R.id.layout_color, "field 'layoutColor'");
    view = finder.findRequiredView(source, R.id.text_color, "field 'textColor'");
    target.textColor = (TextView) finder.castView(view, R.id.text_color, "field 'textColor'");
    // layoutCar is a LinearLayout, unlike the RelativeLayout containers bound for the rows around
    // it.
    view = finder.findRequiredView(source, R.id.layout_car, "field 'layoutCar'");
    target.layoutCar = (LinearLayout) finder.castView(view, R.id.layout_car, "field 'layoutCar'");
    // This row holds an EditText rather than a TextView, so the layout must give edit_guohu an
    // editable widget.
    view = finder.findRequiredView(source, R.id.edit_guohu, "field 'editGuohu'");
    target.editGuohu = (EditText) finder.castView(view, R.id.edit_guohu, "field 'editGuohu'");
    view = finder.findRequiredView(source, R.id.layout_guohu, "field 'layoutGuohu'");
    target.layoutGuohu = (RelativeLayout) finder.castView(view, R.id.layout_guohu, "field 'layoutGuohu'");
    // From here through the fapiao row, each row binds a TextView, an ImageView and then its
    // RelativeLayout. img_1 to img_5 go to the nianjian, jiaoqiang, yijia, fenqi and fapiao rows
    // in that order.
    view = finder.findRequiredView(source, R.id.text_nianjian, "field 'textNianjian'");
    target.textNianjian = (TextView) finder.castView(view, R.id.text_nianjian, "field 'textNianjian'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = (ImageView) finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.layout_nianjian, "field 'layoutNianjian'");
    target.layoutNianjian = (RelativeLayout) finder.castView(view, R.id.layout_nianjian, "field 'layoutNianjian'");
    view = finder.findRequiredView(source, R.id.text_jiaoqiang, "field 'textJiaoqiang'");
    target.textJiaoqiang = (TextView) finder.castView(view, R.id.text_jiaoqiang, "field 'textJiaoqiang'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = (ImageView) finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.layout_jiaoqiang, "field 'layoutJiaoqiang'");
    target.layoutJiaoqiang = (RelativeLayout) finder.castView(view, R.id.layout_jiaoqiang, "field 'layoutJiaoqiang'");
    view = finder.findRequiredView(source, R.id.text_yijia, "field 'textYijia'");
    target.textYijia = (TextView) finder.castView(view, R.id.text_yijia, "field 'textYijia'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = (ImageView) finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.layout_yijia, "field 'layoutYijia'");
    target.layoutYijia = (RelativeLayout) finder.castView(view, R.id.layout_yijia, "field 'layoutYijia'");
    view = finder.findRequiredView(source, R.id.text_fenqi, "field 'textFenqi'");
    target.textFenqi = (TextView) finder.castView(view, R.id.text_fenqi, "field 'textFenqi'");
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img4 = (ImageView) finder.castView(view, R.id.img_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.layout_fenqi, "field 'layoutFenqi'");
    target.layoutFenqi = (RelativeLayout) finder.castView(view, R.id.layout_fenqi, "field 'layoutFenqi'");
    view = finder.findRequiredView(source, R.id.text_fapiao, "field 'textFapiao'");
    target.textFapiao = (TextView) finder.castView(view, R.id.text_fapiao, "field 'textFapiao'");
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img5 = (ImageView) finder.castView(view, R.id.img_5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.layout_fapiao, "field 'layoutFapiao'");
    target.layoutFapiao = (RelativeLayout) finder.castView(view, R.id.layout_fapiao, "field 'layoutFapiao'");
    view = finder.findRequiredView(source, R.id.text_baoyang, "field 'textBaoyang'");
    target.textBaoyang = (TextView) finder.castView(view, R.id.text_baoyang, "field 'textBaoyang'");
    // The baoyang row binds two icons, img_6 and img_7, before its container.
    view = finder.findRequiredView(source, R.id.img_6, "field 'img6'");
    target.img6 = (ImageView) finder.castView(view, R.id.img_6, "field 'img6'");
    view = finder.findRequiredView(source, R.id.img_7, "field 'img7'");
    target.img7 = (ImageView) finder.castView(view, R.id.img_7, "field 'img7'");
    view = finder.findRequiredView(source, R.id.layout_baoyang, "field 'layoutBaoyang'");
    target.layoutBaoyang = (RelativeLayout) finder.castView(view, R.id.layout_baoyang, "field 'layoutBaoyang'");
    // The zhibao time, zhibao miles and ketui rows each pair an EditText with a RelativeLayout
    // container.
    view = finder.findRequiredView(source, R.id.edit_zhibao_time, "field 'editZhibaoTime'");
    target.editZhibaoTime = (EditText) finder.castView(view, R.id.edit_zhibao_time, "field 'editZhibaoTime'");
    view = finder.findRequiredView(source, R.id.layout_zhibao_time, "field 'layoutZhibaoTime'");
    target.layoutZhibaoTime = (RelativeLayout) finder.castView(view, R.id.layout_zhibao_time, "field 'layoutZhibaoTime'");
    // Although this id and text_ketui begin with text_, both are cast to EditText. The layout must
    // use an EditText or a subclass for them, or the cast fails.
    view = finder.findRequiredView(source, R.id.text_zhibao_miles, "field 'editZhibaoMiles'");
    target.editZhibaoMiles = (EditText) finder.castView(view, R.id.text_zhibao_miles, "field 'editZhibaoMiles'");
    view = finder.findRequiredView(source, R.id.layout_zhibao_miles, "field 'layoutZhibaoMiles'");
    target.layoutZhibaoMiles = (RelativeLayout) finder.castView(view, R.id.layout_zhibao_miles, "field 'layoutZhibaoMiles'");
    view = finder.findRequiredView(source, R.id.text_ketui, "field 'editKetui'");
    target.editKetui = (EditText) finder.castView(view, R.id.text_ketui, "field 'editKetui'");
    view = finder.findRequiredView(source, R.id.layout_ketui, "field 'layoutKetui'");
    target.layoutKetui = (RelativeLayout) finder.castView(view, R.id.layout_ketui, "field 'layoutKetui'");
    // The jiance and daiban rows return to the text, icon, container pattern, using img_9 and
    // img_10.
    view = finder.findRequiredView(source, R.id.text_jiance, "field 'textJiance'");
    target.textJiance = (TextView) finder.castView(view, R.id.text_jiance, "field 'textJiance'");
    view = finder.findRequiredView(source, R.id.img_9, "field 'img9'");
    target.img9 = (ImageView) finder.castView(view, R.id.img_9, "field 'img9'");
    view = finder.findRequiredView(source, R.id.layout_jiance, "field 'layoutJiance'");
    target.layoutJiance = (RelativeLayout) finder.castView(view, R.id.layout_jiance, "field 'layoutJiance'");
    view = finder.findRequiredView(source, R.id.text_daiban, "field 'textDaiban'");
    target.textDaiban = (TextView) finder.castView(view, R.id.text_daiban, "field 'textDaiban'");
    view = finder.findRequiredView(source, R.id.img_10, "field 'img10'");
    target.img10 = (ImageView) finder.castView(view, R.id.img_10, "field 'img10'");
    view = finder.findRequiredView(source, R.id.layout_daiban, "field 'layoutDaiban'");
    target.layoutDaiban = (RelativeLayout) finder.castView(view, R.id.layout_daiban, "field 'layoutDaiban'");
    // The two add controls are both bound as RelativeLayouts, so a differently typed view under
    // either id fails the cast.
    view = finder.findRequiredView(source, R.id.layout_baseinfo_car_add, "field 'layoutCarAdd'");
    target.layoutCarAdd = (RelativeLayout) finder.castView(view, R.id.layout_baseinfo_car_add, "field 'layoutCarAdd'");
    view = finder.findRequiredView(source, R.id.layout_baseinfo_car_add_photo, "field 'layoutCarAddPhoto'");
    target.layoutCarAddPhoto = (RelativeLayout) finder.castView(view, R.id.layout_baseinfo_car_add_photo, "field 'layoutCarAddPhoto'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = (TextView) finder.castView(view, R.id.text_tip, "field 'textTip'");
    // The grid id must resolve to a MyGridView, the project's own grid class. The RelativeLayout
    // from the gridview content id is bound right after it.
    view = finder.findRequiredView(source, R.id.gridview_baseinfo_new, "field 'gridview'");
    target.gridview = (MyGridView) finder.castView(view, R.id.gridview_baseinfo_new, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.layout_baseinfo_new_gridview_content, "field 'layoutGridviewContent'");
    target.layoutGridviewContent = (RelativeLayout) finder.castView(view, R.id.layout_baseinfo_new_gridview_content, "field 'layoutGridviewContent'");
    // The four unit labels are plain TextViews and close the binding. Because they come last, a
    // missing unit id still leaves every earlier field set.
    view = finder.findRequiredView(source, R.id.unit_1, "field 'unit1'");
    target.unit1 = (TextView) finder.castView(view, R.id.unit_1, "field 'unit1'");
    view = finder.findRequiredView(source, R.id.unit_2, "field 'unit2'");
    target.unit2 = (TextView) finder.castView(view, R.id.unit_2, "field 'unit2'");
    view = finder.findRequiredView(source, R.id.unit_3, "field 'unit3'");
    target.unit3 = (TextView) finder.castView(view, R.id.unit_3, "field 'unit3'");
    view = finder.findRequiredView(source, R.id.unit_4, "field 'unit4'");
    target.unit4 = (TextView) finder.castView(view, R.id.unit_4, "field 'unit4'");
  }

  /**
   * Nulls each of the 50 fields bind assigned, in the same order, so the target keeps no view
   * references after unbinding. It does not touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.parentScroll = null;
    target.layoutContainer = null;
    target.editFeedbackIdea = null;
    target.textNum = null;
    target.layoutFeedbackCommit = null;
    target.layoutColor = null;
    target.textColor = null;
    target.layoutCar = null;
    target.editGuohu = null;
    target.layoutGuohu = null;
    target.textNianjian = null;
    target.img1 = null;
    target.layoutNianjian = null;
    target.textJiaoqiang = null;
    target.img2 = null;
    target.layoutJiaoqiang = null;
    target.textYijia = null;
    target.img3 = null;
    target.layoutYijia = null;
    target.textFenqi = null;
    target.img4 = null;
    target.layoutFenqi = null;
    target.textFapiao = null;
    target.img5 = null;
    target.layoutFapiao = null;
    target.textBaoyang = null;
    target.img6 = null;
    target.img7 = null;
    target.layoutBaoyang = null;
    target.editZhibaoTime = null;
    target.layoutZhibaoTime = null;
    target.editZhibaoMiles = null;
    target.layoutZhibaoMiles = null;
    target.editKetui = null;
    target.layoutKetui = null;
    target.textJiance = null;
    target.img9 = null;
    target.layoutJiance = null;
    target.textDaiban = null;
    target.img10 = null;
    target.layoutDaiban = null;
    target.layoutCarAdd = null;
    target.layoutCarAddPhoto = null;
    target.textTip = null;
    target.gridview = null;
    target.layoutGridviewContent = null;
    target.unit1 = null;
    target.unit2 = null;
    target.unit3 = null;
    target.unit4 = null;
  }
}
