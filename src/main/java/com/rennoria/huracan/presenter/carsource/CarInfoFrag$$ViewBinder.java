/*
 * Binds the four view fields of CarInfoFrag from its layout by id, and sets them back to null on
 * unbind.
 */
package com.rennoria.huracan.presenter.carsource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class CarInfoFrag$$ViewBinder<T extends CarInfoFrag> implements ButterKnife.ViewBinder<T>{
    /**
     * Each field is first found with findRequiredView, which fails with the quoted field
     * description when the id is absent, and is then cast to the field's type. The first missing
     * view stops the binding, so the fields after it stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View v;
        v = finder.findRequiredView(source, R.id.recyclerview,"field 'recyclerView'");
        target.recyclerView = finder.castView(v, R.id.recyclerview,"field 'recyclerView'");

        v = finder.findRequiredView(source, R.id.layout_phone,"field 'layoutPhone'");
        target.layoutPhone = finder.castView(v, R.id.layout_phone,"field 'layoutPhone'");

        v = finder.findRequiredView(source, R.id.text_not_pass,"field 'notPass'");
        target.notPass = finder.castView(v, R.id.text_not_pass,"field 'notPass'");

        v = finder.findRequiredView(source, R.id.layout_content,"field 'layoutContent'");
        target.layoutContent = finder.castView(v, R.id.layout_content,"field 'layoutContent'");

    }

    /**
     * Nulls every field that bind sets, so the fragment keeps no views once unbind runs. A field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.layoutPhone = null;
        target.notPass = null;
        target.layoutContent=null;
    }
}
