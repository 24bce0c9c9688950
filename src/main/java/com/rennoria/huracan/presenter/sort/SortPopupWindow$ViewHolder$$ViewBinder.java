/*
 * Binds SortPopupWindow.ViewHolder to its layout. bind looks up each of the fifteen views by
 * resource id in the given source and writes it straight into the holder's package-private fields.
 * unbind clears those same fields. ViewHolder's constructor reaches this class through
 * ButterKnife.bind, so every field is filled before SortPopupWindow uses it. The quoted field
 * descriptions are used only as text in the error raised when a required view is missing or has
 * the wrong type.
 */
package com.rennoria.huracan.presenter.sort;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class SortPopupWindow$ViewHolder$$ViewBinder<T extends SortPopupWindow.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when an id is absent from source, so
        // once bind returns every field is non-null. castView then casts to the field's declared
        // type (RelativeLayout, TextView or ImageView), which is inferred from the assignment
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.layout_buycar_sort_default, "field 'defaultLayout'");
        target.defaultLayout = finder.castView(view, R.id.layout_buycar_sort_default, "field 'defaultLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_sort_age, "field 'ageLayout'");
        target.ageLayout = finder.castView(view, R.id.layout_buycar_sort_age, "field 'ageLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_sort_price, "field 'priceLayout'");
        target.priceLayout = finder.castView(view, R.id.layout_buycar_sort_price, "field 'priceLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_sort_course, "field 'couseLayout'");
        target.couseLayout = finder.castView(view, R.id.layout_buycar_sort_course, "field 'couseLayout'");
        view = finder.findRequiredView(source, R.id.text_buycar_sort_price, "field 'priceText'");
        target.priceText = finder.castView(view, R.id.text_buycar_sort_price, "field 'priceText'");
        view = finder.findRequiredView(source, R.id.text_buycar_sort_age, "field 'ageText'");
        target.ageText = finder.castView(view, R.id.text_buycar_sort_age, "field 'ageText'");
        view = finder.findRequiredView(source, R.id.text_buycar_sort_road, "field 'courseText'");
        target.courseText = finder.castView(view, R.id.text_buycar_sort_road, "field 'courseText'");
        view = finder.findRequiredView(source, R.id.text_buycar_sort_default, "field 'defaultText'");
        target.defaultText = finder.castView(view, R.id.text_buycar_sort_default, "field 'defaultText'");
        view = finder.findRequiredView(source, R.id.img_buycar_sort_price, "field 'priceImg'");
        target.priceImg = finder.castView(view, R.id.img_buycar_sort_price, "field 'priceImg'");
        view = finder.findRequiredView(source, R.id.img_buycar_sort_age, "field 'ageImg'");
        target.ageImg = finder.castView(view, R.id.img_buycar_sort_age, "field 'ageImg'");
        view = finder.findRequiredView(source, R.id.img_buycar_sort_course, "field 'courseImg'");
        target.courseImg = finder.castView(view, R.id.img_buycar_sort_course, "field 'courseImg'");
        // The four divider fields are declared as plain View, so the found view is assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.view1_buycar_sort, "field 'devideView1'");
        target.devideView1 = view;
        view = finder.findRequiredView(source, R.id.view2_buycar_sort, "field 'devideView2'");
        target.devideView2 = view;
        view = finder.findRequiredView(source, R.id.view3_buycar_sort, "field 'devideView3'");
        target.devideView3 = view;
        view = finder.findRequiredView(source, R.id.view4_buycar_sort, "field 'devideView4'");
        target.devideView4 = view;
    }

    /**
     * Nulls the same fields bind set, so the holder stops referencing the popup's views; any later
     * use of those fields would hit null.
     */
    @Override
    public void unbind(T target) {
        target.defaultLayout = null;
        target.ageLayout = null;
        target.priceLayout = null;
        target.couseLayout = null;
        target.priceText = null;
        target.ageText = null;
        target.courseText = null;
        target.defaultText = null;
        target.priceImg = null;
        target.ageImg = null;
        target.courseImg = null;
        target.devideView1 = null;
        target.devideView2 = null;
        target.devideView3 = null;
        target.devideView4 = null;
    }
}
