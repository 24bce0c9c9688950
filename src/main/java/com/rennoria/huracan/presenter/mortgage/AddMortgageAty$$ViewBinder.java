/*
 * Connects the activity's view fields to the views in its inflated layout and releases them again.
 * bind looks up each of the sixteen views by its resource id in source and stores it in the
 * matching field of target, casting it to the field's declared type. unbind sets the same sixteen
 * fields back to null so that target no longer holds the views. bind must run before any code on
 * target reads these fields.
 */
package com.rennoria.huracan.presenter.mortgage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AddMortgageAty$$ViewBinder<T extends AddMortgageAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a layout without one of these ids makes binding
   * fail with a message naming the field. The field is then assigned through castView, which
   * converts the found View to the field's type, such as TextView, RelativeLayout or ViewPager.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_add_mortgage_information, "field 'informationText'");
    target.informationText = finder.castView(view, R.id.text_add_mortgage_information, "field 'informationText'");
    view = finder.findRequiredView(source, R.id.text_add_mortgage_information_person, "field 'personText'");
    target.personText = finder.castView(view, R.id.text_add_mortgage_information_person, "field 'personText'");
    view = finder.findRequiredView(source, R.id.text_add_mortgage_information_car, "field 'carPicText'");
    target.carPicText = finder.castView(view, R.id.text_add_mortgage_information_car, "field 'carPicText'");
    view = finder.findRequiredView(source, R.id.text_add_mortgage_information_card, "field 'cardPicText'");
    target.cardPicText = finder.castView(view, R.id.text_add_mortgage_information_card, "field 'cardPicText'");
    // view1 to view4 are declared as plain View, so the found view is stored directly and needs no
    // cast.
    view = finder.findRequiredView(source, R.id.view_add_mortgage_1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view_add_mortgage_2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view_add_mortgage_3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view_add_mortgage_4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.layout_add_mortgage_information, "field 'informationLayout'");
    target.informationLayout = finder.castView(view, R.id.layout_add_mortgage_information, "field 'informationLayout'");
    view = finder.findRequiredView(source, R.id.layout_add_mortgage_contact, "field 'contactLayout'");
    target.contactLayout = finder.castView(view, R.id.layout_add_mortgage_contact, "field 'contactLayout'");
    view = finder.findRequiredView(source, R.id.layout_add_mortgage_car, "field 'carPicLayout'");
    target.carPicLayout = finder.castView(view, R.id.layout_add_mortgage_car, "field 'carPicLayout'");
    view = finder.findRequiredView(source, R.id.layout_add_mortgage_credential, "field 'cardPicLayout'");
    target.cardPicLayout = finder.castView(view, R.id.layout_add_mortgage_credential, "field 'cardPicLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_add_mortgage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_add_mortgage, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'backView'");
    target.backView = finder.castView(view, R.id.user_back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
    target.centerView = finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
    view = finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.save_content, "field 'saveView'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so no bound view stays
   * reachable through target after unbinding.
   */
  @Override public void unbind(T target) {
    target.informationText = null;
    target.personText = null;
    target.carPicText = null;
    target.cardPicText = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.informationLayout = null;
    target.contactLayout = null;
    target.carPicLayout = null;
    target.cardPicLayout = null;
    target.viewPager = null;
    target.backView = null;
    target.centerView = null;
    target.saveView = null;
  }
}
