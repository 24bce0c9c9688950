/*
 * Binds the views MyFrag uses: each one is found by resource id in the source view, cast to its
 * field's type and stored on the fragment. Every lookup is required, so a layout missing any of
 * these ids fails during bind. A view of the wrong class fails in castView, with the field named
 * in the message.
 */
package com.rennoria.huracan.presenter.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class MyFrag$$ViewBinder<T extends MyFrag> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_my_setting, "field 'settingLayout'");
        target.settingLayout = (RelativeLayout) finder.castView(view, R.id.layout_my_setting, "field 'settingLayout'");
        view = finder.findRequiredView(source, R.id.text_toolbar_index, "field 'toolbarText'");
        target.toolbarText = (TextView) finder.castView(view, R.id.text_toolbar_index, "field 'toolbarText'");
        view = finder.findRequiredView(source, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
        target.toolBarContainer = (RelativeLayout) finder.castView(view, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
        view = finder.findRequiredView(source, R.id.text_user_phone, "field 'phoneNum'");
        target.phoneNum = (TextView) finder.castView(view, R.id.text_user_phone, "field 'phoneNum'");
        view = finder.findRequiredView(source, R.id.layout_my_head, "field 'headLayout'");
        target.headLayout = (RelativeLayout) finder.castView(view, R.id.layout_my_head, "field 'headLayout'");
        view = finder.findRequiredView(source, R.id.layout_my_shop, "field 'shopLayout'");
        target.shopLayout = (RelativeLayout) finder.castView(view, R.id.layout_my_shop, "field 'shopLayout'");
    }

    /**
     * Clears every bound field so the fragment stops referencing views of the old layout. The
     * fields then read null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.settingLayout = null;
        target.toolbarText = null;
        target.toolBarContainer = null;
        target.phoneNum = null;
        target.headLayout = null;
        target.shopLayout = null;
    }
}
