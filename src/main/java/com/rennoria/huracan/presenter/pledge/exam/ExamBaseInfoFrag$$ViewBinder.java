/*
 * Connects the eleven view fields of ExamBaseInfoFrag to views looked up by resource id, and later
 * releases them. bind fills every field by finding the view in the given source and casting it to
 * the field's declared type. unbind clears the same eleven fields, so the two methods must list
 * exactly the same fields. The fragment relies on bind having run before it touches any of these
 * views.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class ExamBaseInfoFrag$$ViewBinder<T extends ExamBaseInfoFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses a two-step pattern: findRequiredView fails with a message naming the field if
   * the id is absent from the layout, then castView converts the view to the field's type. The
   * local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what appears in the error if the lookup or cast fails, so it must
    // match the field name.
    view = finder.findRequiredView(source, R.id.edittext_pledge_money, "field 'edittextPledgeMoney'");
    target.edittextPledgeMoney = finder.castView(view, R.id.edittext_pledge_money, "field 'edittextPledgeMoney'");
    view = finder.findRequiredView(source, R.id.layout_pledge_base_money, "field 'layoutPledgeBaseMoney'");
    target.layoutPledgeBaseMoney = finder.castView(view, R.id.layout_pledge_base_money, "field 'layoutPledgeBaseMoney'");
    view = finder.findRequiredView(source, R.id.text_pledge_date, "field 'textPledgeDate'");
    target.textPledgeDate = finder.castView(view, R.id.text_pledge_date, "field 'textPledgeDate'");
    view = finder.findRequiredView(source, R.id.layout_pledge_base_date, "field 'layoutPledgeBaseDate'");
    target.layoutPledgeBaseDate = finder.castView(view, R.id.layout_pledge_base_date, "field 'layoutPledgeBaseDate'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_man, "field 'edittextPledgeMan'");
    target.edittextPledgeMan = finder.castView(view, R.id.edittext_pledge_man, "field 'edittextPledgeMan'");
    view = finder.findRequiredView(source, R.id.layout_pledge_base_man, "field 'layoutPledgeBaseMan'");
    target.layoutPledgeBaseMan = finder.castView(view, R.id.layout_pledge_base_man, "field 'layoutPledgeBaseMan'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_card, "field 'edittextPledgeCard'");
    target.edittextPledgeCard = finder.castView(view, R.id.edittext_pledge_card, "field 'edittextPledgeCard'");
    view = finder.findRequiredView(source, R.id.layout_pledge_base_card, "field 'layoutPledgeBaseCard'");
    target.layoutPledgeBaseCard = finder.castView(view, R.id.layout_pledge_base_card, "field 'layoutPledgeBaseCard'");
    view = finder.findRequiredView(source, R.id.edittext_pledge_phone, "field 'edittextPledgePhone'");
    target.edittextPledgePhone = finder.castView(view, R.id.edittext_pledge_phone, "field 'edittextPledgePhone'");
    view = finder.findRequiredView(source, R.id.layout_pledge_base_phone, "field 'layoutPledgeBasePhone'");
    target.layoutPledgeBasePhone = finder.castView(view, R.id.layout_pledge_base_phone, "field 'layoutPledgeBasePhone'");
    // enterImage is bound like the others even though initContent immediately sets it to GONE.
    view = finder.findRequiredView(source, R.id.image_pledge_base_enter, "field 'enterImage'");
    target.enterImage = finder.castView(view, R.id.image_pledge_base_enter, "field 'enterImage'");
  }

  /**
   * Sets every field assigned in bind to null so the fragment keeps no references to released
   * views. A field added to bind but not cleared here would stay attached to its old view.
   */
  @Override public void unbind(T target) {
    target.edittextPledgeMoney = null;
    target.layoutPledgeBaseMoney = null;
    target.textPledgeDate = null;
    target.layoutPledgeBaseDate = null;
    target.edittextPledgeMan = null;
    target.layoutPledgeBaseMan = null;
    target.edittextPledgeCard = null;
    target.layoutPledgeBaseCard = null;
    target.edittextPledgePhone = null;
    target.layoutPledgeBasePhone = null;
    target.enterImage = null;
  }
}
