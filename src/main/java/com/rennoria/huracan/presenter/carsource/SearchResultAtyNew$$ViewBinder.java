/*
 * Connects SearchResultAtyNew's view fields and its click handler to the inflated layout. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it on the
 * target. It then attaches debounced click listeners so that six tappable regions forward to
 * target.onClick. unbind later nulls the same nineteen fields. The activity's bound fields must
 * stay reachable from this class in the same package, since they are assigned directly.
 */
package com.rennoria.huracan.presenter.carsource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.FlowLayout;

/**
 * T is bounded by SearchResultAtyNew, so target exposes the bound fields and onClick without any
 * cast.
 */
public class SearchResultAtyNew$$ViewBinder<T extends SearchResultAtyNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is consumed by the following
        // castView or setOnClickListener before it is overwritten.
        View view;
        // findRequiredView throws an exception quoting the description string when the id is
        // absent from source, so a layout missing any of these ids stops binding at that point.
        // castView likewise fails when the view's class does not match the field type, for example
        // if btn_cancel were not a LinearLayout.
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'userBack'");
        target.userBack = finder.castView(view, R.id.btn_cancel, "field 'userBack'");
        view = finder.findRequiredView(source, R.id.searchPagerEdittxt, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.searchPagerEdittxt, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        view = finder.findRequiredView(source, R.id.layout_buycar_menu_container, "field 'containerLayout'");
        target.containerLayout = finder.castView(view, R.id.layout_buycar_menu_container, "field 'containerLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_shadow, "field 'shadowLayout'");
        target.shadowLayout = finder.castView(view, R.id.layout_buycar_shadow, "field 'shadowLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'");
        target.toolbarLayout = finder.castView(view, R.id.layout_buycar_toolbar, "field 'toolbarLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_sift, "field 'siftLayout'");
        target.siftLayout = finder.castView(view, R.id.layout_buycar_sift, "field 'siftLayout'");
        view = finder.findRequiredView(source, R.id.flowlayout_buycar, "field 'mFlowLayout'");
        target.mFlowLayout =  finder.castView(view,R.id.flowlayout_buycar, "field 'mFlowLayout'");
        view = finder.findRequiredView(source, R.id.tv_default_sort, "field 'mTvDefaultSort'");
        target.mTvDefaultSort = finder.castView(view, R.id.tv_default_sort, "field 'mTvDefaultSort'");
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand'");
        target.mTvBrand = finder.castView(view, R.id.tv_brand, "field 'mTvBrand'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
        view = finder.findRequiredView(source, R.id.layout_toolbar_search_container, "field 'toolBarContainer'");
        target.toolBarContainer = finder.castView(view, R.id.layout_toolbar_search_container, "field 'toolBarContainer'");
        view = finder.findRequiredView(source, R.id.img_sort, "field 'imgSort'");
        target.imgSort = finder.castView(view, R.id.img_sort, "field 'imgSort'");
        view = finder.findRequiredView(source, R.id.img_source, "field 'imgSource'");
        target.imgSource = finder.castView(view, R.id.img_source, "field 'imgSource'");
        view = finder.findRequiredView(source, R.id.img_brand, "field 'imgBrand'");
        target.imgBrand = finder.castView(view, R.id.img_brand, "field 'imgBrand'");
        view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
        target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
        view = finder.findRequiredView(source, R.id.img_age, "field 'imgAge'");
        target.imgAge = finder.castView(view, R.id.img_age, "field 'imgAge'");

        // Click wiring is separate from field binding. layout_price, layout_age, layout_brand,
        // layout_sort, fl_source and layout_buycar_reset get no field, only a listener, and all
        // six route to the one onClick, which branches on the id of the view passed as p0.
        view = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
        // DebouncingOnClickListener calls doClick on a click but drops repeat clicks that arrive
        // before the previous one has been let through on the main thread, so a fast double tap
        // does not toggle a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_age, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_brand, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.layout_sort, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_source, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_buycar_reset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind only clears the nineteen view references. The click listeners set in bind stay on the
     * views, and the activity's other fields are untouched.
     */
    @Override
    public void unbind(T target) {
        target.userBack = null;
        target.searchEdit = null;
        target.layoutSearch = null;
        target.containerLayout = null;
        target.shadowLayout = null;
        target.toolbarLayout = null;
        target.siftLayout = null;
        target.mFlowLayout = null;
        target.mTvDefaultSort = null;
        target.mTvBrand = null;
        target.mTvPrice = null;
        target.mTvAge = null;
        target.mTvMore = null;
        target.toolBarContainer = null;
        target.imgSort = null;
        target.imgSource = null;
        target.imgBrand = null;
        target.imgPrice = null;
        target.imgAge = null;
    }
}
