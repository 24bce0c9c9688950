/*
 * A small focusable popup that shows a single string, such as a letter, in one text view. The
 * constructor inflates the layout, binds it through the holder and fixes the window's animation
 * and size.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennoria.huracan.R;

public class AssortPop extends PopupWindow {

    private View contentView;

    private LayoutInflater inflater;

    private ViewHolder viewHolder;

    public AssortPop(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_brand_popwin, null);
        viewHolder = new ViewHolder(contentView);
        this.setFocusable(true);
        setContentView(contentView);

        setAnimationStyle(R.style.PopupWindowAnim);
        // Both sizes are 80 raw pixels, so the popup's physical size varies with screen density.
        setHeight(80);
        setWidth(80);
    }

    public void setText(String letter) {
        viewHolder.txtSchoolPopupWindow.setText(letter);
    }

    static class ViewHolder {
        @Bind(R.id.txt_school_popup_window)
        TextView txtSchoolPopupWindow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
