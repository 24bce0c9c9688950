/*
 * Connects MySubscribeAty's view fields to the views of its layout and later releases them. bind
 * looks up each of eleven ids in source through the finder, converts each view to the field's
 * declared type and assigns it. unbind sets the same eleven fields back to null. bind has to run
 * before the activity touches any of these fields, since they hold nothing until then.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class MySubscribeAty$$ViewBinder<T extends MySubscribeAty> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than handing back null when an id is absent, and the
        // quoted field name goes into that failure message. castView then converts the view to the
        // field's type, using the same description if the conversion fails.
        View view;
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");

        target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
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
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.add_subscribe, "field 'addSub'");
        target.addSub = finder.castView(view, R.id.add_subscribe, "field 'addSub'");
        view = finder.findRequiredView(source, R.id.layout_add, "field 'layoutAdd'");
        target.layoutAdd = finder.castView(view, R.id.layout_add, "field 'layoutAdd'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the activity's late network callbacks see that the screen is
        // released, because MySubscribeAty returns early when layoutAdd or emptyView is null.
        target.centerText = null;
        target.backView = null;
        target.emptyView = null;
        target.emptyText = null;
        target.emptyImg = null;
        target.emptyTip = null;
        target.layoutNoNet = null;
        target.recyclerView = null;
        target.layoutContent = null;
        target.addSub = null;
        target.layoutAdd = null;
    }
}
