/*
 * Copies views out of a CareCouponAty layout into the activity's twelve view fields, and later
 * clears them. bind gets a Finder and a source to search, and runs one lookup and one cast for
 * each field in turn. unbind sets the same twelve fields back to null, so the activity's view
 * fields are only usable between a bind call and the matching unbind call.
 */
package com.rennoria.huracan.presenter.carcare;

import android.view.View;

import com.rennoria.huracan.R;

public class CareCouponAty$$ViewBinder<T extends com.rennoria.huracan.presenter.carcare.CareCouponAty> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each found View is cast into its field
        // before the next lookup replaces it.
        View view;
        // findRequiredView fails, quoting the given field description, when the id is missing from
        // the source. Every id below must therefore exist in the bound layout. castView then
        // converts the found View to the declared type of the target field.
        view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
        target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
        view = finder.findRequiredView(source, R.id.save_content, "field 'instruction'");
        target.instruction = finder.castView(view, R.id.save_content, "field 'instruction'");
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
        target.title = finder.castView(view, R.id.text_toolbar_center, "field 'title'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
        target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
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
        view = finder.findRequiredView(source, R.id.text_submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.text_submit, "field 'submit'");
    }

    /**
     * Runs when the activity releases its bindings.
     */
    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's hold on the inflated views. Any access to these
        // fields after unbind sees null.
        target.userBack = null;
        target.instruction = null;
        target.title = null;
        target.swipeToLoadLayout = null;
        target.recyclerView = null;
        target.refreshHeader = null;
        target.emptyView = null;
        target.emptyText = null;
        target.emptyImg = null;
        target.emptyTip = null;
        target.layoutNoNet = null;
        target.submit = null;
    }
}
