/*
 * Connects AuthAty's view fields to the views of its layout, and clears them again. bind looks up
 * each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. unbind sets the same twenty fields back to null. The two methods must stay in step with
 * AuthAty's @Bind fields: a field added there needs both a lookup in bind and a reset in unbind.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

/**
 * Binder for AuthAty and its subclasses. It holds no state of its own, so one instance can bind
 * and unbind any number of targets.
 */
public class AuthAty$$ViewBinder<T extends AuthAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails here rather
   * than leaving a null field behind. The quoted field name only labels that failure. Views are
   * assigned in a fixed order, but no field depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_shop_auto_banner, "field 'imgShopAutoBanner'");
    target.imgShopAutoBanner = (ImageView) finder.castView(view, R.id.img_shop_auto_banner, "field 'imgShopAutoBanner'");
    view = finder.findRequiredView(source, R.id.gridview_shop_auth, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.gridview_shop_auth, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.text_shop_auth_phone, "field 'textShopAuthPhone'");
    target.textShopAuthPhone = (TextView) finder.castView(view, R.id.text_shop_auth_phone, "field 'textShopAuthPhone'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_addlayout, "field 'addPhotoLayout'");
    target.addPhotoLayout = (RelativeLayout) finder.castView(view, R.id.layout_shop_auth_addlayout, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_id1, "field 'idLayout1'");
    target.idLayout1 = (RelativeLayout) finder.castView(view, R.id.layout_shop_auth_id1, "field 'idLayout1'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_id2, "field 'idLayout2'");
    target.idLayout2 = (RelativeLayout) finder.castView(view, R.id.layout_shop_auth_id2, "field 'idLayout2'");
    view = finder.findRequiredView(source, R.id.image_shop_auth_id1, "field 'idImage1'");
    target.idImage1 = (ImageView) finder.castView(view, R.id.image_shop_auth_id1, "field 'idImage1'");
    view = finder.findRequiredView(source, R.id.image_shop_auth_id2, "field 'idImage2'");
    target.idImage2 = (ImageView) finder.castView(view, R.id.image_shop_auth_id2, "field 'idImage2'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'commitView'");
    target.commitView = (TextView) finder.castView(view, R.id.save_content, "field 'commitView'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = (TextView) finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_ok, "field 'okLayout'");
    target.okLayout = (RelativeLayout) finder.castView(view, R.id.layout_shop_auth_ok, "field 'okLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_notok, "field 'notOkLayout'");
    target.notOkLayout = (LinearLayout) finder.castView(view, R.id.layout_shop_auth_notok, "field 'notOkLayout'");
    view = finder.findRequiredView(source, R.id.text_shop_auth_note, "field 'noteText'");
    target.noteText = (TextView) finder.castView(view, R.id.text_shop_auth_note, "field 'noteText'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_note, "field 'noteLayout'");
    target.noteLayout = (LinearLayout) finder.castView(view, R.id.layout_shop_auth_note, "field 'noteLayout'");
    // devideView is declared as a plain View in AuthAty, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_shop_author_devide, "field 'devideView'");
    target.devideView = view;
    view = finder.findRequiredView(source, R.id.text_shop_auth_ok, "field 'okText'");
    target.okText = (TextView) finder.castView(view, R.id.text_shop_auth_ok, "field 'okText'");
    view = finder.findRequiredView(source, R.id.img_auth_state, "field 'stateImage'");
    target.stateImage = (ImageView) finder.castView(view, R.id.img_auth_state, "field 'stateImage'");
    view = finder.findRequiredView(source, R.id.progressbar_id1, "field 'progressBar1'");
    target.progressBar1 = (ProgressBar) finder.castView(view, R.id.progressbar_id1, "field 'progressBar1'");
    view = finder.findRequiredView(source, R.id.progressbar_id2, "field 'progressBar2'");
    target.progressBar2 = (ProgressBar) finder.castView(view, R.id.progressbar_id2, "field 'progressBar2'");
  }

  /**
   * Drops every view reference taken in bind so the target no longer holds the layout. Fields are
   * null after this call, so any code that runs later must not touch them.
   */
  @Override public void unbind(T target) {
    target.imgShopAutoBanner = null;
    target.gridView = null;
    target.textShopAuthPhone = null;
    target.addPhotoLayout = null;
    target.idLayout1 = null;
    target.idLayout2 = null;
    target.idImage1 = null;
    target.idImage2 = null;
    target.centerView = null;
    target.commitView = null;
    target.backView = null;
    target.okLayout = null;
    target.notOkLayout = null;
    target.noteText = null;
    target.noteLayout = null;
    target.devideView = null;
    target.okText = null;
    target.stateImage = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
  }
}
