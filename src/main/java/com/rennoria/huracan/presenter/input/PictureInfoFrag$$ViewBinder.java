/*
 * Binds PictureInfoFrag's RecyclerView, save RelativeLayout and save TextView by id from source,
 * casts each view and assigns it to the matching fragment field, and unbind sets the same three
 * fields back to null.
 */
package com.rennoria.huracan.presenter.input;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class PictureInfoFrag$$ViewBinder<T extends PictureInfoFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing, using the quoted field name in its message. The
   * target fields are assigned directly from this class, so they must not be private in
   * PictureInfoFrag.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_picture_info, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_picture_info, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_picture_info_save, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.layout_picture_info_save, "field 'saveLayout'");
    view = finder.findRequiredView(source, R.id.text_save_content, "field 'saveText'");
    target.saveText = finder.castView(view, R.id.text_save_content, "field 'saveText'");
  }

  /**
   * After this the three view fields are null, so fragment code that touches them must run only
   * between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.saveLayout = null;
    target.saveText = null;
  }
}
