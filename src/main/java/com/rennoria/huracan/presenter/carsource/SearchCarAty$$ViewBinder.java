/*
 * Connects SearchCarAty's annotated fields and handlers to the views of its inflated layout. bind
 * looks up each view by its id through the Finder and casts it into the matching field. It also
 * attaches listeners that forward editor actions, text changes and delete-button clicks to the
 * activity. unbind clears the six view fields again so the activity no longer holds those views.
 */
package com.rennoria.huracan.presenter.carsource;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ForkEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCarAty$$ViewBinder<T extends SearchCarAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search box serves one field and two handlers, so it is looked up once. That same view is
    // cast into searchText and given both listeners. The description string is what the Finder
    // reports if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.searchPagerEdittxt, "field 'searchText', method 'onEditorAction', and method 'onTextChanged'");
    target.searchText = (ForkEditText) finder.castView(view, R.id.searchPagerEdittxt, "field 'searchText'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passing back the activity's result lets a true value mark the editor action as consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      // Only onTextChanged is forwarded; the other two TextWatcher callbacks are required by the
      // interface and do nothing.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancel'");
    target.cancel = (LinearLayout) finder.castView(view, R.id.btn_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.flow_layout_car_search, "field 'mFlowLayoutCarSearch'");
    target.mFlowLayoutCarSearch = (TagFlowLayout) finder.castView(view, R.id.flow_layout_car_search, "field 'mFlowLayoutCarSearch'");
    view = finder.findRequiredView(source, R.id.flow_layout_hot, "field 'mFlowLayoutHot'");
    target.mFlowLayoutHot = (TagFlowLayout) finder.castView(view, R.id.flow_layout_hot, "field 'mFlowLayoutHot'");
    view = finder.findRequiredView(source, R.id.ll_history_search, "field 'mLlHistorySearch'");
    target.mLlHistorySearch = (LinearLayout) finder.castView(view, R.id.ll_history_search, "field 'mLlHistorySearch'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'mLlHot'");
    target.mLlHot = (LinearLayout) finder.castView(view, R.id.ll_hot, "field 'mLlHot'");
    // The delete button has no field, so it is looked up only to attach a click handler.
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.searchText = null;
    target.cancel = null;
    target.mFlowLayoutCarSearch = null;
    target.mFlowLayoutHot = null;
    target.mLlHistorySearch = null;
    target.mLlHot = null;
  }
}
