/*
 * Fills each of CarNewsFrag's eleven view fields from its inflated layout, then clears them again.
 * bind looks up each view by resource id through the finder, which reports the quoted field name
 * when a required id is missing, and casts it to the field's declared type. unbind sets the same
 * fields back to null, so the fragment keeps no view references once its view is gone.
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

/**
 * Generic over T, so the same binder also works for a subclass of CarNewsFrag without needing a
 * cast.
 */
public class CarNewsFrag$$ViewBinder<T extends CarNewsFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, since each view is only needed long enough
    // to be cast into its field.
    View view;
    // The quoted text is used only in the finder's error message, so it should stay in step with
    // the field name when a field is renamed.
    view = finder.findRequiredView(source, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
    target.toolBarContainer = finder.castView(view, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
    target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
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
  }

  @Override
  public void unbind(T target) {
    // After this runs, any use of these fields throws NullPointerException, which is why the
    // fragment's network callbacks check emptyView and swipeToLoadLayout for null before touching
    // the UI.
    target.toolBarContainer = null;
    target.centerText = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.emptyText = null;
    target.emptyImg = null;
    target.emptyTip = null;
    target.layoutNoNet = null;
  }
}
