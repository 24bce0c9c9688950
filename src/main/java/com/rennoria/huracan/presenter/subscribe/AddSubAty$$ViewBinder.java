/*
 * Connects AddSubAty's view fields to the inflated layout and releases them again. bind looks up
 * each of fourteen views by resource id in the supplied source and writes it straight into the
 * matching field of the target. unbind sets the same fields back to null so the activity no longer
 * references its views. Because it assigns the fields directly, it has to sit in the same package
 * as AddSubAty, whose bound fields are package-private.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * Typed on T extends AddSubAty, so one binder serves the activity and any subclass of it; the
 * Finder passed in decides how ids are resolved against source.
 */
public class AddSubAty$$ViewBinder<T extends AddSubAty> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched as required, so a layout lacking any of these ids makes the lookup
     * throw with the quoted field description instead of leaving a null field. castView then
     * converts the view to the field's declared type, for example the two edit ids to EditText.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
        target.centerText = finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
        view = finder.findRequiredView(source, R.id.add_subscribe, "field 'addSubscribe'");
        target.addSubscribe = finder.castView(view, R.id.add_subscribe, "field 'addSubscribe'");
        view = finder.findRequiredView(source, R.id.layout_city, "field 'layoutCity'");
        target.layoutCity = finder.castView(view, R.id.layout_city, "field 'layoutCity'");
        view = finder.findRequiredView(source, R.id.layout_brand, "field 'layoutBrand'");
        target.layoutBrand = finder.castView(view, R.id.layout_brand, "field 'layoutBrand'");
        view = finder.findRequiredView(source, R.id.layout_source, "field 'layoutSource'");
        target.layoutSource = finder.castView(view, R.id.layout_source, "field 'layoutSource'");
        view = finder.findRequiredView(source, R.id.layout_price, "field 'layoutPrice'");
        target.layoutPrice = finder.castView(view, R.id.layout_price, "field 'layoutPrice'");
        view = finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge'");
        target.layoutAge = finder.castView(view, R.id.layout_age, "field 'layoutAge'");
        view = finder.findRequiredView(source, R.id.text_city, "field 'textCity'");
        target.textCity = finder.castView(view, R.id.text_city, "field 'textCity'");
        view = finder.findRequiredView(source, R.id.text_brand, "field 'textBrand'");
        target.textBrand = finder.castView(view, R.id.text_brand, "field 'textBrand'");
        view = finder.findRequiredView(source, R.id.text_source, "field 'textSource'");
        target.textSource = finder.castView(view, R.id.text_source, "field 'textSource'");
        view = finder.findRequiredView(source, R.id.text_age, "field 'textAge'");
        target.textAge = finder.castView(view, R.id.text_age, "field 'textAge'");
        view = finder.findRequiredView(source, R.id.edit_start, "field 'startEditText'");
        target.startEditText = finder.castView(view, R.id.edit_start, "field 'startEditText'");
        view = finder.findRequiredView(source, R.id.edit_end, "field 'endEditText'");
        target.endEditText = finder.castView(view, R.id.edit_end, "field 'endEditText'");
    }

    /**
     * Clears exactly the fields bind set, in the same order; after this the activity must not
     * touch them until bind runs again.
     */
    @Override public void unbind(T target) {
        target.centerText = null;
        target.backView = null;
        target.addSubscribe = null;
        target.layoutCity = null;
        target.layoutBrand = null;
        target.layoutSource = null;
        target.layoutPrice = null;
        target.layoutAge = null;
        target.textCity = null;
        target.textBrand = null;
        target.textSource = null;
        target.textAge = null;
        target.startEditText = null;
        target.endEditText = null;
    }
}
