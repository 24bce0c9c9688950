/*
 * Connects the six views that ComWebActivity declares with @Bind to their layout ids. bind looks
 * each id up through the ButterKnife Finder, casts the view to the field's type and stores it on
 * the target, and unbind clears the same six fields. The field names and ids here must stay in
 * step with the annotations in ComWebActivity.
 */
package com.rennoria.huracan.presenter.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;

public class ComWebActivity$$ViewBinder<T extends ComWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout without any of these ids makes binding fail instead
   * of leaving a null field. The quoted string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.swipe_target, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.layout_toolbar_webview_right, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.layout_toolbar_webview_right, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.img_toolbar_webview_right, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.img_toolbar_webview_right, "field 'rightImage'");
  }

  /**
   * Drops the references that bind set, so the target stops holding these views; after this call
   * all six fields are null.
   */
  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.mWebView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
    target.rightLayout = null;
    target.rightImage = null;
  }
}
