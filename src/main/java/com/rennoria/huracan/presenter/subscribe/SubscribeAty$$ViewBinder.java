/*
 * Gives the subscription screen its views. For each of twelve ids, bind looks the view up in the
 * source and casts it to the widget type of the matching field on the target, then stores it.
 * unbind sets those same twelve fields back to null. Any field added to the screen needs a
 * matching lookup in bind and a matching reset in unbind.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class SubscribeAty$$ViewBinder<T extends com.rennoria.huracan.presenter.subscribe.SubscribeAty> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

		 // One local is reused for every lookup, because each view is needed only long enough to
		 // be cast and assigned.
		 View view = (View) finder.findRequiredView(source, R.id.text_toolbar_center, "field 'centerText'");
        target.centerText = (android.widget.TextView) finder.castView(view, R.id.text_toolbar_center, "field 'centerText'");
		 view = (View) finder.findRequiredView(source, R.id.user_back, "field 'backView'");
        target.backView = (android.widget.TextView) finder.castView(view, R.id.user_back, "field 'backView'");
		 // The layout id and the field name differ here: the toolbar's save_content view is what
		 // the screen uses as its cancel-subscription button.
		 view = (View) finder.findRequiredView(source, R.id.save_content, "field 'cancelSub'");
        target.cancelSub = (android.widget.TextView) finder.castView(view, R.id.save_content, "field 'cancelSub'");
		 view = (View) finder.findRequiredView(source, R.id.layout_price, "field 'layoutPrice'");
        target.layoutPrice = (android.widget.LinearLayout) finder.castView(view, R.id.layout_price, "field 'layoutPrice'");
		 view = (View) finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
        target.imgPrice = (android.widget.ImageView) finder.castView(view, R.id.img_price, "field 'imgPrice'");
		 view = (View) finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge'");
        target.layoutAge = (android.widget.LinearLayout) finder.castView(view, R.id.layout_age, "field 'layoutAge'");
		 view = (View) finder.findRequiredView(source, R.id.img_age, "field 'imgAge'");
        target.imgAge = (android.widget.ImageView) finder.castView(view, R.id.img_age, "field 'imgAge'");
		 view = (View) finder.findRequiredView(source, R.id.layout_miles, "field 'layoutMiles'");
        target.layoutMiles = (android.widget.LinearLayout) finder.castView(view, R.id.layout_miles, "field 'layoutMiles'");
		 view = (View) finder.findRequiredView(source, R.id.img_miles, "field 'imgMiles'");
        target.imgMiles = (android.widget.ImageView) finder.castView(view, R.id.img_miles, "field 'imgMiles'");
		 view = (View) finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
        target.textPrice = (android.widget.TextView) finder.castView(view, R.id.text_price, "field 'textPrice'");
		 view = (View) finder.findRequiredView(source, R.id.text_age, "field 'textAge'");
        target.textAge = (android.widget.TextView) finder.castView(view, R.id.text_age, "field 'textAge'");
		 view = (View) finder.findRequiredView(source, R.id.text_miles, "field 'textMiles'");
        target.textMiles = (android.widget.TextView) finder.castView(view, R.id.text_miles, "field 'textMiles'");
	}

    @Override
    public void unbind(T target) {
		 target.centerText = null;
		 target.backView = null;
		 target.cancelSub = null;
		 target.layoutPrice = null;
		 target.imgPrice = null;
		 target.layoutAge = null;
		 target.imgAge = null;
		 target.layoutMiles = null;
		 target.imgMiles = null;
		 target.textPrice = null;
		 target.textAge = null;
		 target.textMiles = null;
	}


}
