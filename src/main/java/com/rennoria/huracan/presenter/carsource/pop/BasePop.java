/*
 * Base for full-width popups. The main constructor inflates the given layout, binds the subclass's
 * annotated fields to it, and sets focus, wrap-content height, the popup animation and a
 * translucent black background. Subclasses supply setLastStyle and clearAllStyle. They can use the
 * helpers here to mark an option selected (base-color text, visible tick) or cleared (gray text,
 * hidden tick).
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.MyApplication;

public abstract class BasePop extends PopupWindow {

    private View mContentView;

    protected abstract void setLastStyle();

    protected abstract void clearAllStyle();

    public BasePop(Context context, int layoutID) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(layoutID, null);
        // This runs inside the superclass constructor, so subclass fields are bound before the
        // subclass constructor body runs. Subclass field initializers run after this and would
        // overwrite the bound values.
        ButterKnife.bind(this, mContentView);
        setFocusable(true);
        setContentView(mContentView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);

        Drawable drawable = ContextCompat.getDrawable(context, R.color.black_80);
        setBackgroundDrawable(drawable);
    }

    /**
     * Builds the popup without a layout; mContentView stays null, so getView cannot be used on
     * such an instance.
     */
    public BasePop() {

    }


    /**
     * The return type is inferred from the caller's variable, so a wrong type fails with a
     * ClassCastException at the call site.
     */
    protected <T extends View> T getView(int viewId) {
        return ButterKnife.findById(mContentView, viewId);
    }


    /**
     * 更改选中和未选中的样式
     *
     * @param textView 选中的文字
     * @param imageView 选中打勾
     */
    public void changeSelectedStyle(TextView textView, ImageView imageView) {
        textView.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.base));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 清除选中样式
     *
     * @param textView  选中的文字
     * @param imageView 选中打勾
     */
    public void clearSelectedStyle(TextView textView, ImageView imageView) {
        textView.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.black_4));
        imageView.setVisibility(View.GONE);
    }

    /**
     * 清除选中样式
     *
     * @param editText 选中的文字
     */
    public void clearSelectedStyle(EditText editText) {
        editText.setTextColor(ContextCompat.getColor(MyApplication.getApplicationInstance(), R.color.black_4));
    }
}
