/*
 * Connects the PhantomFrag view fields to the inflated layout through ButterKnife. bind looks up
 * each of the 13 ids in source and stores the cast view in the matching field. unbind sets the
 * same 13 fields back to null. The Finder hides whether source is a view or an activity, and each
 * description string names its field in the error raised when a required view is missing.
 */
package com.rennoria.huracan.presenter.pledge.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PhantomFrag$$ViewBinder<T extends PhantomFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and every one is required, so a missing id throws at that point and
   * the fields after it stay unset. castView casts to the declared type of the target field, so a
   * layout view of another class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_movie_info_item_add, "field 'addMovieLayout'");
    target.addMovieLayout = finder.castView(view, R.id.layout_movie_info_item_add, "field 'addMovieLayout'");
    view = finder.findRequiredView(source, R.id.layout_pledge_phantom_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_pledge_phantom_add, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.layout_pledge_phantom_add_photo, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view, R.id.layout_pledge_phantom_add_photo, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.gridview_phantom_info_new, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_phantom_info_new, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_phantom_info_new_gridview_content, "field 'contentGridViewLayout'");
    target.contentGridViewLayout = finder.castView(view, R.id.layout_phantom_info_new_gridview_content, "field 'contentGridViewLayout'");
    view = finder.findRequiredView(source, R.id.progressbar_movie, "field 'movieProgress'");
    target.movieProgress = finder.castView(view, R.id.progressbar_movie, "field 'movieProgress'");
    view = finder.findRequiredView(source, R.id.text_movie_result, "field 'movieResult'");
    target.movieResult = finder.castView(view, R.id.text_movie_result, "field 'movieResult'");
    view = finder.findRequiredView(source, R.id.img_picture_info_item, "field 'movieImg'");
    target.movieImg = finder.castView(view, R.id.img_picture_info_item, "field 'movieImg'");
    view = finder.findRequiredView(source, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    target.shadowLayout = finder.castView(view, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    // The video player is bound like the other views even though the fragment hides it outside
    // modify mode, so the layout must always contain jc_video.
    view = finder.findRequiredView(source, R.id.jc_video, "field 'mJcVideoPlayerStandard'");
    target.mJcVideoPlayerStandard = finder.castView(view, R.id.jc_video, "field 'mJcVideoPlayerStandard'");
    view = finder.findRequiredView(source, R.id.img_pledge_phantom_ok, "field 'okImage'");
    target.okImage = finder.castView(view, R.id.img_pledge_phantom_ok, "field 'okImage'");
    view = finder.findRequiredView(source, R.id.img_pledge_select, "field 'selectImage'");
    target.selectImage = finder.castView(view, R.id.img_pledge_select, "field 'selectImage'");
    view = finder.findRequiredView(source, R.id.img_picture_info_bg, "field 'bgImage'");
    target.bgImage = finder.castView(view, R.id.img_picture_info_bg, "field 'bgImage'");
  }

  /**
   * Nulling all 13 fields drops the fragment's references to the destroyed views. The fragment
   * must not use these fields between unbind and the next bind.
   */
  @Override public void unbind(T target) {
    target.addMovieLayout = null;
    target.addLayout = null;
    target.addPhotoLayout = null;
    target.gridView = null;
    target.contentGridViewLayout = null;
    target.movieProgress = null;
    target.movieResult = null;
    target.movieImg = null;
    target.shadowLayout = null;
    target.mJcVideoPlayerStandard = null;
    target.okImage = null;
    target.selectImage = null;
    target.bgImage = null;
  }
}
