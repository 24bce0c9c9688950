/*
 * Wires the views of SourcePop's inflated layout into its fields and sends clicks on its four row
 * containers to its single onClick method. bind looks up each id in the given source and casts it
 * to the field's type. For each of the four btn_ rows, it also attaches a listener that passes the
 * clicked view to target.onClick, which tells the rows apart by id. unbind clears the same twelve
 * fields so the target no longer holds the views. bind must run before any use of those fields.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennoria.huracan.R;

public class SourcePop$$ViewBinder<T extends SourcePop> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required, so a layout missing any of them fails here rather than
   * leaving a null field, and the quoted text names the field in the error. Each row's text, icon
   * and button are looked up together, and the click listener is attached right after its button
   * is cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_source, "field 'mTvAllSource'");
    target.mTvAllSource = finder.castView(view, R.id.tv_all_source, "field 'mTvAllSource'");
    view = finder.findRequiredView(source, R.id.iv_all_source, "field 'mIvAllSource'");
    target.mIvAllSource = finder.castView(view, R.id.iv_all_source, "field 'mIvAllSource'");
    view = finder.findRequiredView(source, R.id.btn_all_source, "field 'btnAllSource' and method 'onClick'");
    target.btnAllSource = finder.castView(view, R.id.btn_all_source, "field 'btnAllSource'");
    // The same debouncing listener is attached to all four buttons. It drops clicks that arrive
    // too quickly after an earlier one, so a double tap does not notify SourcePop's listener
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_normal_source, "field 'mTvNormalSource'");
    target.mTvNormalSource = finder.castView(view, R.id.tv_normal_source, "field 'mTvNormalSource'");
    view = finder.findRequiredView(source, R.id.iv_normal_source, "field 'mIvNormalSource'");
    target.mIvNormalSource = finder.castView(view, R.id.iv_normal_source, "field 'mIvNormalSource'");
    view = finder.findRequiredView(source, R.id.btn_normal_source, "field 'btnNormalSource' and method 'onClick'");
    target.btnNormalSource = finder.castView(view, R.id.btn_normal_source, "field 'btnNormalSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auth_source, "field 'mTvAuthSource'");
    target.mTvAuthSource = finder.castView(view, R.id.tv_auth_source, "field 'mTvAuthSource'");
    view = finder.findRequiredView(source, R.id.iv_auth_source, "field 'mIvAuthSource'");
    target.mIvAuthSource = finder.castView(view, R.id.iv_auth_source, "field 'mIvAuthSource'");
    view = finder.findRequiredView(source, R.id.btn_auth_source, "field 'btnAuthSource' and method 'onClick'");
    target.btnAuthSource = finder.castView(view, R.id.btn_auth_source, "field 'btnAuthSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_corp_source, "field 'mTvCorpSource'");
    target.mTvCorpSource = finder.castView(view, R.id.tv_corp_source, "field 'mTvCorpSource'");
    view = finder.findRequiredView(source, R.id.iv_corp_source, "field 'mIvCorpSource'");
    target.mIvCorpSource = finder.castView(view, R.id.iv_corp_source, "field 'mIvCorpSource'");
    view = finder.findRequiredView(source, R.id.btn_corp_source, "field 'btnCorpSource' and method 'onClick'");
    target.btnCorpSource = finder.castView(view, R.id.btn_corp_source, "field 'btnCorpSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null exactly the twelve fields that bind assigned; the click listeners stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvAllSource = null;
    target.mIvAllSource = null;
    target.btnAllSource = null;
    target.mTvNormalSource = null;
    target.mIvNormalSource = null;
    target.btnNormalSource = null;
    target.mTvAuthSource = null;
    target.mIvAuthSource = null;
    target.btnAuthSource = null;
    target.mTvCorpSource = null;
    target.mIvCorpSource = null;
    target.btnCorpSource = null;
  }
}
