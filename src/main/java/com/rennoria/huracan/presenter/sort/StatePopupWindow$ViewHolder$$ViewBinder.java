/*
 * Copies the views of the state popup's layout into the matching ViewHolder fields, and clears
 * them again. bind runs from ButterKnife.bind in the ViewHolder constructor and looks up fifteen
 * ids in the source view: a clickable row, a label and an indicator view for each of states 1, 2,
 * 5, 6 and 7. unbind sets the same fifteen fields back to null.
 */
package com.rennoria.huracan.presenter.sort;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * Typed on the holder class, so any subclass of StatePopupWindow.ViewHolder is bound with the same
 * lookups.
 */
public class StatePopupWindow$ViewHolder$$ViewBinder<T extends StatePopupWindow.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * For each id, findRequiredView fails with the quoted field description when the view is absent,
   * and castView fails the same way when the view found is not the field's type. A layout missing
   * any of these ids therefore stops binding at the first missing one.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.layout_buycar_state_1, "field 'state1Layout'");
    target.state1Layout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_state_1, "field 'state1Layout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_buycar_state_2, "field 'state2Layout'");
    target.state2Layout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_state_2, "field 'state2Layout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_buycar_state_5, "field 'state5Layout'");
    target.state5Layout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_state_5, "field 'state5Layout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_buycar_state_6, "field 'state6Layout'");
    target.state6Layout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_state_6, "field 'state6Layout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_buycar_state_7, "field 'state7Layout'");
    target.state7Layout = ((RelativeLayout)finder.castView(view, R.id.layout_buycar_state_7, "field 'state7Layout'"));
    view = (View)finder.findRequiredView(source, R.id.text_buycar_text1, "field 'stateText1'");
    target.stateText1 = ((TextView)finder.castView(view, R.id.text_buycar_text1, "field 'stateText1'"));
    view = (View)finder.findRequiredView(source, R.id.text_buycar_text2, "field 'stateText2'");
    target.stateText2 = ((TextView)finder.castView(view, R.id.text_buycar_text2, "field 'stateText2'"));
    view = (View)finder.findRequiredView(source, R.id.text_buycar_text5, "field 'stateText5'");
    target.stateText5 = ((TextView)finder.castView(view, R.id.text_buycar_text5, "field 'stateText5'"));
    view = (View)finder.findRequiredView(source, R.id.text_buycar_text6, "field 'stateText6'");
    target.stateText6 = ((TextView)finder.castView(view, R.id.text_buycar_text6, "field 'stateText6'"));
    view = (View)finder.findRequiredView(source, R.id.text_buycar_text7, "field 'stateText7'");
    target.stateText7 = ((TextView)finder.castView(view, R.id.text_buycar_text7, "field 'stateText7'"));
    // The indicator fields are declared as plain View, so the view found is stored without a
    // castView step.
    view = (View)finder.findRequiredView(source, R.id.view_buycar_state_1, "field 'view1'");
    target.view1 = view;
    view = (View)finder.findRequiredView(source, R.id.view_buycar_state_2, "field 'view2'");
    target.view2 = view;
    view = (View)finder.findRequiredView(source, R.id.view_buycar_state_5, "field 'view5'");
    target.view5 = view;
    view = (View)finder.findRequiredView(source, R.id.view_buycar_state_6, "field 'view6'");
    target.view6 = view;
    view = (View)finder.findRequiredView(source, R.id.view_buycar_state_7, "field 'view7'");
    target.view7 = view;
  }

  /**
   * Nulls every field that bind set, which drops the holder's references to the view tree.
   */
  @Override
  public void unbind(T target)
  {
    target.state1Layout = null;
    target.state2Layout = null;
    target.state5Layout = null;
    target.state6Layout = null;
    target.state7Layout = null;
    target.stateText1 = null;
    target.stateText2 = null;
    target.stateText5 = null;
    target.stateText6 = null;
    target.stateText7 = null;
    target.view1 = null;
    target.view2 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
  }
}
