/*
 * Binds the eight view fields of StaffDetailsAty to widgets in the given source through
 * ButterKnife's Finder. Each resource id is looked up as a required view and then cast to the
 * field's declared widget type before it is assigned. unbind sets exactly the same eight fields
 * back to null.
 */
package com.rennoria.huracan.presenter.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/**
 * The type parameter accepts StaffDetailsAty or any subclass, and the target's fields have no
 * access modifier, so this binder in the same package can assign them directly.
 */
public class StaffDetailsAty$$ViewBinder<T extends StaffDetailsAty> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The "field 'nameLayout'" text is passed to both Finder calls so that a missing id, or a
        // view of the wrong widget type, is reported by field name. Every pair of lines below
        // repeats this lookup-then-cast pattern.
        View nameLayout = (View) finder.findRequiredView(source, R.id.layout_staff_details_name, "field 'nameLayout'");
        target.nameLayout = (RelativeLayout)finder.castView(nameLayout, R.id.layout_staff_details_name, "field 'nameLayout'");
        View nameText = (View) finder.findRequiredView(source, R.id.text_staff_details_name, "field 'nameText'");
        target.nameText = (TextView)finder.castView(nameText, R.id.text_staff_details_name, "field 'nameText'");
        View phoneText = (View) finder.findRequiredView(source, R.id.text_staff_details_phone, "field 'phoneText'");
        target.phoneText = (TextView)finder.castView(phoneText, R.id.text_staff_details_phone, "field 'phoneText'");
        View centerView = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
        target.centerView = (TextView)finder.castView(centerView, R.id.text_toolbar_center, "field 'centerView'");
        View backView = (View) finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = (TextView)finder.castView(backView, R.id.user_back, "field 'backView'");
        View rightImage = (View) finder.findRequiredView(source, R.id.img_toolbar_common_right, "field 'rightImage'");
        target.rightImage = (ImageView)finder.castView(rightImage, R.id.img_toolbar_common_right, "field 'rightImage'");
        // rightLayout is bound to a toolbar share layout id, but the activity uses it as the
        // clickable delete button, with rightImage as its icon.
        View rightLayout = (View) finder.findRequiredView(source, R.id.layout_carinfo_toolbar_share, "field 'rightLayout'");
        target.rightLayout = (RelativeLayout)finder.castView(rightLayout, R.id.layout_carinfo_toolbar_share, "field 'rightLayout'");
        View enterView = (View) finder.findRequiredView(source, R.id.img_staff_details_icon, "field 'enterView'");
        target.enterView = (ImageView)finder.castView(enterView, R.id.img_staff_details_icon, "field 'enterView'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here so the activity drops its references to the
        // views. Any field added to bind needs a matching line in this method.
        target.nameLayout = null;
        target.nameText = null;
        target.phoneText = null;
        target.centerView = null;
        target.backView = null;
        target.rightImage = null;
        target.rightLayout = null;
        target.enterView = null;
    }
}
