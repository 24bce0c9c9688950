/*
 * Shows a full-width, centred dialog where the user enters a name and a phone number. The apply
 * button hides the keyboard and passes both strings to the OnApplyClickListener set through
 * set0ClickListener; the close icon hides the keyboard and dismisses the dialog. setPhone may be
 * called before the dialog is shown: the number is kept in phoneStr and written into the field
 * once onCreate has found the views.
 */
package com.rennoria.huracan.presenter.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.ForkEditText;

/**
 * 金融申请
 */

public class FinanceDialog extends Dialog implements View.OnClickListener{

    /**
     * Context passed to the constructor; used for display metrics and for the input method
     * service.
     */
    private Context context;
    private ForkEditText nameEditText;
    private ForkEditText phoneEditText;
    private TextView applyTextView;
    private ImageView close;
    private OnApplyClickListener mClickListener;
    private String phoneStr;

    public FinanceDialog(Context context) {
        super(context, R.style.Theme_Dialog3);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_finance_dialog);
        initValues();
        initView();
    }

    //设置宽度充满屏幕，居中显示
    private void initValues(){
        // Runs from onCreate after setContentView. It sets the window width to the screen width in
        // pixels and centres the window.
        Window window= getWindow();
        WindowManager.LayoutParams lp =window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void initView(){
        // Back press closes the dialog, touches outside it do not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        nameEditText = (ForkEditText) findViewById(R.id.edittext_finance_dialog_name);
        phoneEditText = (ForkEditText) findViewById(R.id.edittext_finance_dialog_num);
        applyTextView = (TextView) findViewById(R.id.text_finance_dialog_apply);
        close = (ImageView) findViewById(R.id.img_close);
        close.setOnClickListener(this);
        applyTextView.setOnClickListener(this);
        // Applies a number given to setPhone before onCreate, when phoneEditText was still null.
        setPhone(phoneStr);
    }

    public void setPhone(String userPhone) {
        phoneStr = userPhone;
        //初始数据
        if (phoneStr != null && phoneEditText != null) {
            phoneEditText.setText(phoneStr);
        }
    }

    public FinanceDialog set0ClickListener(OnApplyClickListener listener){
        mClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close:
                hideSoft();
                dismiss();
                break;
            case R.id.text_finance_dialog_apply:
                // Apply does not dismiss the dialog, which is left to the listener. With no
                // listener, the click does nothing, not even hiding the keyboard.
                if (mClickListener != null) {
                    hideSoft();
                    mClickListener.onApply(nameEditText.getText().toString(),
                            phoneEditText.getText().toString());
                }
                break;
        }
    }

    /**
     * Hides the keyboard from both fields' windows, skipping any field whose view has not been
     * found yet.
     */
    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (nameEditText != null)
            imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
        if (phoneEditText != null)
            imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
    }

    /**
     * Receives the raw text of both fields, which may be empty; this dialog does no validation.
     */
    public interface OnApplyClickListener{
        void onApply(String name,String phone);
    }
}
