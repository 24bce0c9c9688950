/*
 * Connects LoginAty's four widget fields to the views in its layout through the ButterKnife
 * library: bind finds each id in the given source and casts it to the field's type, and unbind
 * sets the same fields back to null. The quoted field names are passed only as text for the
 * library's error messages.
 */
package com.rennoria.huracan.presenter.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ForkEditText;

/**
 * 自动生成
 */
public class LoginAty$$ViewBinder<T extends LoginAty> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id is looked up as required. A layout that lacks one of the four ids, or holds a view
     * of another type, fails here rather than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.edittext_login_phone, "field 'phoneEditText'");
        target.phoneEditText = (ForkEditText) finder.castView(view, R.id.edittext_login_phone, "field 'phoneEditText'");
        view = (View) finder.findRequiredView(source, R.id.edittext_login_password, "field 'passwordEditText'");
        target.passwordEditText = (ForkEditText) finder.castView(view, R.id.edittext_login_password, "field 'passwordEditText'");
        view = (View) finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = (RelativeLayout) finder.castView(view, R.id.login, "field 'login'");
        view = (View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
        target.btnGetCode = (TextView) finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    }

    /**
     * Clears the same four fields that bind sets, so the activity holds no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.phoneEditText = null;
        target.passwordEditText = null;
        target.login = null;
        target.btnGetCode = null;
    }
}
