/*
 * Finds the banner ImageView in an IndexFrag's view by img_index_banner, casts it and stores it in
 * the banner field. unbind sets the field back to null so the view is no longer held.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class IndexFrag$$ViewBinder<T extends IndexFrag> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_index_banner, "field 'banner'");
        target.banner = (ImageView) finder.castView(view, R.id.img_index_banner, "field 'banner'");
    }

    @Override public void unbind(T target) {
        target.banner = null;
    }
}
