/*
 * Edits a free-text description exchanged through shared preferences instead of intent extras.
 * initContent reads "desc", "position" and "changePosition", shows position as the toolbar title
 * and prefills the field with the cursor at the end. Back stores the trimmed text and
 * changePosition under "changeContent" and "changePosition", then leaves. Save stores the same
 * values only for non-empty text, then sets RESULT_OK and finishes. dispatchTouchEvent hides the
 * soft keyboard when a touch starts outside the focused EditText.
 */
package com.rennoria.huracan.presenter.choose;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

/**
 * Description:更新描述
 */
public class ModifyDesAty extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.save_content)
    TextView saveContent;
    @Bind(R.id.edit_des)
    EditText editDesc;
    @Bind(R.id.text_toolbar_center)
    TextView title;
    @Bind(R.id.user_back)
    TextView userBack;

    private String desc;
    private String position;
    private String descHint;
    private int changePosition;

    public ModifyDesAty() {
        super(R.layout.activity_modify_des);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        saveContent.setVisibility(View.VISIBLE);
        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
        saveContent.setOnClickListener(this);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        desc = SharedPreferencesUtil.getString(mContext, "desc", null);
        position = SharedPreferencesUtil.getString(mContext, "position", null);
        // Defaults to -1 when absent. It is written back unchanged on exit so the caller knows
        // which entry was edited.
        changePosition = (Integer) SharedPreferencesUtil.getData(mContext, "changePosition", -1);
        if (position != null) {
            title.setText(position);
        }
        // A null or empty description leaves the field empty.
        if (desc != null && !desc.equals("")) {
            editDesc.setText(desc);
            Editable etext = editDesc.getText();
            Spannable spannable = etext;
            // Puts the cursor after the last character: for 12 characters the selection is at 12.
            Selection.setSelection(spannable, etext.length());
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back://返回
                // Back saves even blank text, unlike the save button.
                SharedPreferencesUtil.saveData(mContext, "changeContent", editDesc.getText().toString().trim());
                SharedPreferencesUtil.saveData(mContext, "changePosition", changePosition);
                onBackPress();
                break;
            case R.id.save_content://保存
                // Whitespace-only text trims to empty, so save does nothing and the screen stays
                // open.
                if (!editDesc.getText().toString().trim().equals("")) {
                    SharedPreferencesUtil.saveData(mContext, "changeContent", editDesc.getText().toString().trim());
                    SharedPreferencesUtil.saveData(mContext, "changePosition", changePosition);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

/*******************************************点击软键盘以外的区域，键盘自动收缩*******************************************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard. Other actions go to the window first, then to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 40 and width 200, x of 40 or 240 hides the keyboard, while x of 100 keeps
            // it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText leaves the keyboard as it is.
        return false;
    }
}
