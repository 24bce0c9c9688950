/*
 * Binds the fragment's layout views to its package-visible fields and clears them again. bind
 * looks up each view by resource id in the given source through the finder and casts it to the
 * field's declared type. unbind sets the same eleven fields to null, so the fragment holds no
 * views after its layout is released. Both methods must stay in step with the @Bind fields in
 * ExamPhantomFrag: a field added there needs a lookup here and a reset in unbind.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ExamPhantomFrag$$ViewBinder<T extends ExamPhantomFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the quoted text names the field in the error raised when the id is
   * missing from source, and binding stops at the first absent view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_pledge_phantom_add, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.layout_pledge_phantom_add, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.layout_pledge_phantom_add_photo, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view, R.id.layout_pledge_phantom_add_photo, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.gridview_phantom_info_new, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_phantom_info_new, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_phantom_info_new_gridview_content, "field 'contentGridViewLayout'");
    target.contentGridViewLayout = finder.castView(view, R.id.layout_phantom_info_new_gridview_content, "field 'contentGridViewLayout'");
    // view2 is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.layout_data_info_new_addmovie, "field 'addMovieLayout'");
    target.addMovieLayout = finder.castView(view, R.id.layout_data_info_new_addmovie, "field 'addMovieLayout'");
    view = finder.findRequiredView(source, R.id.jc_video, "field 'mJcVideoPlayerStandard'");
    target.mJcVideoPlayerStandard = finder.castView(view, R.id.jc_video, "field 'mJcVideoPlayerStandard'");
    view = finder.findRequiredView(source, R.id.img_picture_info_item, "field 'movieImg'");
    target.movieImg = finder.castView(view, R.id.img_picture_info_item, "field 'movieImg'");
    view = finder.findRequiredView(source, R.id.text_movie_result, "field 'movieDesc'");
    target.movieDesc = finder.castView(view, R.id.text_movie_result, "field 'movieDesc'");
    view = finder.findRequiredView(source, R.id.img_pledge_phantom_ok, "field 'okImage'");
    target.okImage = finder.castView(view, R.id.img_pledge_phantom_ok, "field 'okImage'");
    view = finder.findRequiredView(source, R.id.img_pledge_select, "field 'selectImage'");
    target.selectImage = finder.castView(view, R.id.img_pledge_select, "field 'selectImage'");
  }

  /**
   * After this runs, code in the fragment that touches any of these fields must expect null.
   */
  @Override public void unbind(T target) {
    target.addLayout = null;
    target.addPhotoLayout = null;
    target.gridView = null;
    target.contentGridViewLayout = null;
    target.view2 = null;
    target.addMovieLayout = null;
    target.mJcVideoPlayerStandard = null;
    target.movieImg = null;
    target.movieDesc = null;
    target.okImage = null;
    target.selectImage = null;
  }
}
