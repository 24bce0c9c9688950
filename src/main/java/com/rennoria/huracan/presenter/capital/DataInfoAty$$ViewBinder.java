/*
 * Connects DataInfoAty's three view fields to their layout views. bind finds each id in source
 * through the finder, casts the view to the field's type and assigns it; the description string
 * names the field in the error raised when a required view is missing. unbind clears the same
 * fields so the activity stops holding them.
 */
package com.rennoria.huracan.presenter.capital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class DataInfoAty$$ViewBinder<T extends DataInfoAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_data_info, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_data_info, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.save_content1, "field 'saveText'");
        target.saveText = finder.castView(view, R.id.save_content1, "field 'saveText'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.saveText = null;
        target.backView = null;
    }
}
