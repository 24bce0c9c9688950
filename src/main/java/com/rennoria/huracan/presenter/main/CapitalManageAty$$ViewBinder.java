/*
 * Connects the fourteen @Bind fields of CapitalManageAty to views in its inflated layout, and
 * clears them again. bind looks up each id through the supplied Finder and assigns the cast view
 * to the matching package-private field, so the field names and types here must stay in step with
 * the declarations in the activity. unbind sets the same fields back to null, after which activity
 * code that touches them, such as setEmptyView with its null guard, must expect null.
 */
package com.rennoria.huracan.presenter.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;

public class CapitalManageAty$$ViewBinder<T extends CapitalManageAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with an error naming the quoted field
   * if the layout lacks that id; castView then converts the view to the field's declared type, so
   * a widget of the wrong class in the layout also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
    target.toolBarContainer = finder.castView(view, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
    view = finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_carinfo_toolbar_share, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.img_toolbar_common_right, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.text_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'emptyTip'");
    target.emptyTip = finder.castView(view, R.id.text_empty_tip, "field 'emptyTip'");
    view = finder.findRequiredView(source, R.id.layout_no_net, "field 'layoutNoNet'");
    target.layoutNoNet = finder.castView(view, R.id.layout_no_net, "field 'layoutNoNet'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list is bound from swipe_target, the id SwipeToLoadLayout expects for its scrolling
    // child, next to the header and footer ids that follow.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
  }

  /**
   * Releases every reference assigned in bind, so the activity no longer holds the views once
   * unbinding happens.
   */
  @Override public void unbind(T target) {
    target.toolBarContainer = null;
    target.addLayout = null;
    target.userBack = null;
    target.centerText = null;
    target.rightImage = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
  }
}
