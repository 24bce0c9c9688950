/*
 * Connects a CardPicFrag's view fields to views found under a source object through ButterKnife's
 * Finder, and later clears them. bind resolves twelve resource ids in turn and stores each cast
 * view in the matching target field. unbind sets those same twelve fields back to null. bind must
 * run before the fragment reads any of these fields, and after unbind they read null.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.MyGridView;

/**
 * The binder is typed to T extends CardPicFrag so it can assign the target's fields directly,
 * which only works while those fields are not private.
 */
public class CardPicFrag$$ViewBinder<T extends CardPicFrag> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view and then casts it. findRequiredView fails with the
   * quoted field description when the id is absent under source. castView converts the view to the
   * field's declared type and fails the same way on a type mismatch. One missing id stops binding
   * partway, leaving the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_card_picture_id1, "field 'idLayout1'");
    target.idLayout1 = finder.castView(view, R.id.layout_card_picture_id1, "field 'idLayout1'");
    view = finder.findRequiredView(source, R.id.layout_card_picture_id2, "field 'idLayout2'");
    target.idLayout2 = finder.castView(view, R.id.layout_card_picture_id2, "field 'idLayout2'");
    view = finder.findRequiredView(source, R.id.image_card_picture_id1, "field 'idImage1'");
    target.idImage1 = finder.castView(view, R.id.image_card_picture_id1, "field 'idImage1'");
    view = finder.findRequiredView(source, R.id.image_card_picture_id2, "field 'idImage2'");
    target.idImage2 = finder.castView(view, R.id.image_card_picture_id2, "field 'idImage2'");
    view = finder.findRequiredView(source, R.id.progressbar1, "field 'progressBar1'");
    target.progressBar1 = finder.castView(view, R.id.progressbar1, "field 'progressBar1'");
    view = finder.findRequiredView(source, R.id.progressbar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressbar2, "field 'progressBar2'");
    // The add-photo layouts and grid views are bound as numbered pairs, each layout just before
    // its grid view. The first pair's ids have no number suffix, while the second and third pairs
    // end in 2 and 3.
    view = finder.findRequiredView(source, R.id.layout_shop_auth_addlayout, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view, R.id.layout_shop_auth_addlayout, "field 'addPhotoLayout'");
    view = finder.findRequiredView(source, R.id.gridview_shop_auth, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_shop_auth, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_addlayout2, "field 'addPhotoLayout2'");
    target.addPhotoLayout2 = finder.castView(view, R.id.layout_shop_auth_addlayout2, "field 'addPhotoLayout2'");
    view = finder.findRequiredView(source, R.id.gridview_shop_auth2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridview_shop_auth2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.layout_shop_auth_addlayout3, "field 'addPhotoLayout3'");
    target.addPhotoLayout3 = finder.castView(view, R.id.layout_shop_auth_addlayout3, "field 'addPhotoLayout3'");
    view = finder.findRequiredView(source, R.id.gridview_shop_auth3, "field 'gridView3'");
    target.gridView3 = finder.castView(view, R.id.gridview_shop_auth3, "field 'gridView3'");
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no view references after
   * teardown. A field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.idLayout1 = null;
    target.idLayout2 = null;
    target.idImage1 = null;
    target.idImage2 = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.addPhotoLayout = null;
    target.gridView = null;
    target.addPhotoLayout2 = null;
    target.gridView2 = null;
    target.addPhotoLayout3 = null;
    target.gridView3 = null;
  }
}
