/*
 * Fills TimePopupWindow.ViewHolder with the two date labels and the clear and confirm rows of its
 * layout, and nulls those four fields again on unbind.
 */
package com.rennoria.huracan.presenter.sort;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class TimePopupWindow$ViewHolder$$ViewBinder<T extends TimePopupWindow.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each of the four lookups fails with the quoted field name if the id is missing from the source
   * view or the view found is not the field's declared type. Binding stops at the first such
   * failure.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.text_buycar_time_start, "field 'startTimeText'");
    target.startTimeText = ((TextView)finder.castView(view, R.id.text_buycar_time_start, "field 'startTimeText'"));
    view = (View)finder.findRequiredView(source, R.id.text_buycar_time_end, "field 'endTimeText'");
    target.endTimeText = ((TextView)finder.castView(view, R.id.text_buycar_time_end, "field 'endTimeText'"));
    view = (View)finder.findRequiredView(source, R.id.layout_buycar_time_clear, "field 'clearLayout'");
    target.clearLayout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_time_clear, "field 'clearLayout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_buycar_time_yes, "field 'yesLayout'");
    target.yesLayout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_time_yes, "field 'yesLayout'"));
  }

  /**
   * Resets the four fields set by bind to null.
   */
  @Override
  public void unbind(T target)
  {
    target.startTimeText = null;
    target.endTimeText = null;
    target.clearLayout = null;
    target.yesLayout = null;
  }
}
