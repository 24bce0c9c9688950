/*
 * Looks up the three views a CapitalFrag uses by resource id, casts each to its field's type and
 * stores it in the fragment, and clears those fields again on unbind. bind must run before the
 * fragment touches any of them. findRequiredView fails when an id is missing from the source view,
 * and castView fails on a view of the wrong class; in both cases the description string names the
 * field.
 */
package com.rennoria.huracan.presenter.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class CapitalFrag$$ViewBinder<T extends CapitalFrag> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_capital, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_capital, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
        target.toolBarContainer = (RelativeLayout) finder.castView(view, R.id.layout_toolbar_my_container, "field 'toolBarContainer'");
        view = finder.findRequiredView(source, R.id.layout_capital_add, "field 'addLayout'");
        target.addLayout = (RelativeLayout) finder.castView(view, R.id.layout_capital_add, "field 'addLayout'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.toolBarContainer = null;
        target.addLayout = null;
    }
}
