/*
 * Connects each of the activity's eleven view fields to the view with the matching resource id,
 * and later releases them. bind looks up every view in source and casts it to the field's declared
 * type, in the order the fields are declared. unbind sets the same eleven fields back to null. It
 * writes the fields directly, which works because they are package-private and this class is in
 * the activity's package.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The bound on T lets this binder also serve subclasses of the activity for the fields they
 * inherit.
 */
public class FastEvaluationAty$$ViewBinder<T extends FastEvaluationAty> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field from the quoted text when source
        // has no view with this id. Binding therefore stops at the first id the layout lacks.
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
        // castView checks the found view against the field's type, and the same description
        // identifies the field if that check fails.
        target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = (TextView) finder.castView(view, R.id.user_back, "field 'backView'");
        view = finder.findRequiredView(source, R.id.layout_evaluation_quickly_model, "field 'modelLayout'");
        target.modelLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_quickly_model, "field 'modelLayout'");
        view = finder.findRequiredView(source, R.id.layout_evaluation_quickly_city, "field 'cityLayout'");
        target.cityLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_quickly_city, "field 'cityLayout'");
        view = finder.findRequiredView(source, R.id.layout_evaluation_quickly_onsigh, "field 'onsighLayout'");
        target.onsighLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_quickly_onsigh, "field 'onsighLayout'");
        view = finder.findRequiredView(source, R.id.layout_evaluation_quickly_course, "field 'courseLayout'");
        target.courseLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_quickly_course, "field 'courseLayout'");
        view = finder.findRequiredView(source, R.id.layout_evaluation_quickly_start, "field 'startJudgeLayout'");
        target.startJudgeLayout = (RelativeLayout) finder.castView(view, R.id.layout_evaluation_quickly_start, "field 'startJudgeLayout'");
        view = finder.findRequiredView(source, R.id.edittext_evaluation_quickly, "field 'courseEditText'");
        target.courseEditText = (EditText) finder.castView(view, R.id.edittext_evaluation_quickly, "field 'courseEditText'");
        view = finder.findRequiredView(source, R.id.text_evaluation_quickly_model, "field 'modelFinalText'");
        target.modelFinalText = (TextView) finder.castView(view, R.id.text_evaluation_quickly_model, "field 'modelFinalText'");
        view = finder.findRequiredView(source, R.id.text_evaluation_quickly_city, "field 'cityFinalText'");
        target.cityFinalText = (TextView) finder.castView(view, R.id.text_evaluation_quickly_city, "field 'cityFinalText'");
        view = finder.findRequiredView(source, R.id.text_evaluation_quickly_onsigh, "field 'onsighFinalText'");
        target.onsighFinalText = (TextView) finder.castView(view, R.id.text_evaluation_quickly_onsigh, "field 'onsighFinalText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the bound views, so code that
        // reads these fields after unbind gets null.
        target.centerView = null;
        target.backView = null;
        target.modelLayout = null;
        target.cityLayout = null;
        target.onsighLayout = null;
        target.courseLayout = null;
        target.startJudgeLayout = null;
        target.courseEditText = null;
        target.modelFinalText = null;
        target.cityFinalText = null;
        target.onsighFinalText = null;
    }
}
