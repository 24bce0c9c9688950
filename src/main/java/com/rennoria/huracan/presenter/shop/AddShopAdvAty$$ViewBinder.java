/*
 * Connects the seven view fields of the ad-editing screen to views in its layout for ButterKnife.
 * bind looks up each view by id and casts it to the field's type. unbind clears the same fields.
 * The ids and field names here must match the @Bind annotations on the screen's fields, or a
 * lookup or cast fails.
 */
package com.rennoria.huracan.presenter.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AddShopAdvAty$$ViewBinder<T extends AddShopAdvAty> implements ButterKnife.ViewBinder<T>  {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup. A missing id makes findRequiredView fail, and
        // a view of the wrong type makes castView fail; both errors name the quoted field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerView'");
        target.centerView = (TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerView'");
        view = (View) finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
        target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
        view = (View) finder.findRequiredView(source, R.id.save_content, "field 'saveView'");
        target.saveView = (TextView) finder.castView(view, R.id.save_content, "field 'saveView'");
        view = (View) finder.findRequiredView(source, R.id.edit_url_title, "field 'editTitle'");
        target.editTitle = (EditText) finder.castView(view, R.id.edit_url_title, "field 'editTitle'");
        view = (View) finder.findRequiredView(source, R.id.edit_url, "field 'editUrl'");
        target.editUrl = (EditText) finder.castView(view, R.id.edit_url, "field 'editUrl'");
        view = (View) finder.findRequiredView(source, R.id.text_pic, "field 'textPic'");
        target.textPic = (TextView) finder.castView(view, R.id.text_pic, "field 'textPic'");
        view = (View) finder.findRequiredView(source, R.id.img_adv, "field 'imgAdv'");
        target.imgAdv = (ImageView) finder.castView(view, R.id.img_adv, "field 'imgAdv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the screen keeps no references to its views after
        // unbinding.
        target.centerView = null;
        target.userBack = null;
        target.saveView = null;
        target.editTitle = null;
        target.editUrl = null;
        target.textPic = null;
        target.imgAdv = null;
    }
}
