/*
 * Copies three views from the bound source into an ApplyMoneyAty's fields and clears them again.
 * bind looks up each id and casts the view to the field's type, and unbind nulls the same three
 * fields, so both methods must change together with the activity's @Bind fields.
 */
package com.rennoria.huracan.presenter.capital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ApplyMoneyAty$$ViewBinder<T extends ApplyMoneyAty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
        target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
        view = finder.findRequiredView(source, R.id.save_content, "field 'saveText'");
        target.saveText = finder.castView(view, R.id.save_content, "field 'saveText'");
    }

    /**
     * Clears exactly the fields bind set; a field bound but not cleared here would keep pointing
     * at the old view.
     */
    @Override public void unbind(T target) {
        target.centerText = null;
        target.backView = null;
        target.saveText = null;
    }
}
