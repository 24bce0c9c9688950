/*
 * Fills eight ExtendCapitalAty fields from views found by id and nulls them again in unbind. Each
 * findRequiredView call needs the id to be present, and each castView call needs the matching view
 * class; a failure stops bind at that entry.
 */
package com.rennoria.huracan.presenter.capital;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ExtendCapitalAty$$ViewBinder<T extends ExtendCapitalAty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.text_toolbar_center, "field 'title'");
        // save_content is bound as commit here, while ApplyMoneyAty binds the same id as saveText.
        view = finder.findRequiredView(source, R.id.save_content, "field 'commit'");
        target.commit = finder.<TextView>castView(view, R.id.save_content, "field 'commit'");
        view = finder.findRequiredView(source, R.id.text_loan_price, "field 'loanPrice'");
        target.loanPrice = finder.<TextView>castView(view, R.id.text_loan_price, "field 'loanPrice'");
        view = finder.findRequiredView(source, R.id.text_loan_date, "field 'loanDate'");
        target.loanDate = finder.<TextView>castView(view, R.id.text_loan_date, "field 'loanDate'");
        view = finder.findRequiredView(source, R.id.text_deadline, "field 'deadLine'");
        target.deadLine = finder.<TextView>castView(view, R.id.text_deadline, "field 'deadLine'");
        view = finder.findRequiredView(source, R.id.text_extend_date, "field 'extendDate'");
        target.extendDate = finder.<TextView>castView(view, R.id.text_extend_date, "field 'extendDate'");
        // layout_extend must be a RelativeLayout; the activity uses it as the tap target that
        // opens the date dialog.
        view = finder.findRequiredView(source, R.id.layout_extend, "field 'layoutExtend'");
        target.layoutExtend = finder.<RelativeLayout>castView(view, R.id.layout_extend, "field 'layoutExtend'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
        target.userBack = finder.<TextView>castView(view, R.id.user_back, "field 'userBack'");
    }

    /**
     * Nulls all eight fields set in bind, so the two lists must change together.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.commit = null;
        target.loanPrice = null;
        target.loanDate = null;
        target.deadLine = null;
        target.extendDate = null;
        target.layoutExtend = null;
        target.userBack = null;
    }
}
