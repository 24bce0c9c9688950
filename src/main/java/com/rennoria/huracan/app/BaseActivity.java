package com.rennoria.huracan.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ToastView;

import butterknife.ButterKnife;

/**
 * Template of every screen: the subclass passes its layout id, and onCreate sets it as the
 * content, binds the @Bind fields, then calls initHead, initContent and initLogic in that order.
 * Code that a subclass puts after super.onCreate therefore runs with the views bound and set up.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;
    protected int screenWidth;
    protected int screenHeight;

    private final int layoutId;
    private Dialog loadingDialog;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        setContentView(layoutId);
        ButterKnife.bind(this);
        initHead();
        initContent();
        initLogic();
    }

    protected abstract void initHead();

    protected abstract void initContent();

    protected abstract void initLogic();

    /**
     * Leaves the screen with the slide-out animation. The toolbar back buttons call it, and so does
     * the back key (see onBackPressed); subclasses that handle the back key in onKeyDown call it
     * themselves.
     */
    public void onBackPress() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }

    public void showToast(String text, int duration) {
        Toast.makeText(mContext, text, duration).show();
    }

    public void showToastView(Context context, String text, int duration) {
        ToastView.makeText(context, text, duration).setAnimation(R.style.ToastStyle).show();
    }

    /**
     * Shows the loading dialog with the given text. One dialog is reused, so the latest text is
     * the one shown; dismiss() closes it.
     */
    public void showDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = loadingDialog(this);
        }
        ((TextView) loadingDialog.findViewById(R.id.loadingTipTextView)).setText(text);
        loadingDialog.show();
    }

    /** The loading dialog of the screens and fragments (a spinner with a line of text). */
    static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogLoading);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    public void show() {
        showDialog("加载中...");
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismiss();
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
