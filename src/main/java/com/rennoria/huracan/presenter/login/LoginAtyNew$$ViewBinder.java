/*
 * Binds the login screen's views to fields of a LoginAtyNew target and later clears them. bind
 * finds each required view by id in the given source through the Finder, casts it when the field
 * has a narrower type, and assigns it. unbind nulls the same ten fields, so the target no longer
 * holds the views.
 */
package com.rennoria.huracan.presenter.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type parameter lets the binder serve LoginAtyNew or any subclass. The fields it writes have
 * no access modifier, so the binder has to sit in the same package as the activity.
 */
public class LoginAtyNew$$ViewBinder<T extends com.rennoria.huracan.presenter.login.LoginAtyNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the target field and goes into the Finder's error when the
        // id is missing from the layout. One local is reused for every lookup.
        view = (View) finder.findRequiredView(source, R.id.layout_login_viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.layout_login_viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.text_login_title1, "field 'title1'");
        target.title1 = (TextView) finder.castView(view, R.id.text_login_title1, "field 'title1'");
        view = (View) finder.findRequiredView(source, R.id.text_login_title2, "field 'title2'");
        target.title2 = (TextView) finder.castView(view, R.id.text_login_title2, "field 'title2'");
        // The two divider fields are declared as plain View, so they are assigned without a
        // castView step.
        view = (View) finder.findRequiredView(source, R.id.view1_login_devide, "field 'viewTitle1'");
        target.viewTitle1 = view;
        view = (View) finder.findRequiredView(source, R.id.view2_login_devide, "field 'viewTitle2'");
        target.viewTitle2 = view;
        view = (View) finder.findRequiredView(source, R.id.layout_login_code, "field 'codeLayout'");
        target.codeLayout = (LinearLayout) finder.castView(view, R.id.layout_login_code, "field 'codeLayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_login_phone, "field 'phoneLayout'");
        target.phoneLayout = (LinearLayout) finder.castView(view, R.id.layout_login_phone, "field 'phoneLayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_login_log, "field 'logLayout'");
        target.logLayout = (RelativeLayout) finder.castView(view, R.id.layout_login_log, "field 'logLayout'");
        view = (View) finder.findRequiredView(source, R.id.text_login, "field 'logTextView'");
        target.logTextView = (TextView) finder.castView(view, R.id.text_login, "field 'logTextView'");
        view = (View) finder.findRequiredView(source, R.id.text_service_protocol, "field 'protocolText'");
        target.protocolText = (TextView) finder.castView(view, R.id.text_service_protocol, "field 'protocolText'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order. bind must run again before the
        // target uses these views.
        target.viewpager = null;
        target.title1 = null;
        target.title2 = null;
        target.viewTitle1 = null;
        target.viewTitle2 = null;
        target.codeLayout = null;
        target.phoneLayout = null;
        target.logLayout = null;
        target.logTextView = null;
        target.protocolText = null;
    }
}
