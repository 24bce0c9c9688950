/*
 * Edits a single text description limited to 150 characters. initContent loads the starting text,
 * the title and an index from SharedPreferences under "desc", "position" and "changePosition". It
 * shows a live character count and allows confirming only while the text stays within the limit.
 * Confirming writes the trimmed text to "changeContent" and the index back to "changePosition",
 * sets RESULT_OK and closes; back closes without saving. Both paths hide the soft keyboard first.
 */
package com.rennoria.huracan.presenter.input;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

public class PictureTextAty extends BaseActivity {

    /**
     * Read with -1 as the default and written back unchanged on confirm, so the caller can tell
     * which item the saved text belongs to.
     */
    private int changePosition;
    @Bind(R.id.user_back)
    TextView backLayout;
    @Bind(R.id.save_content1)
    TextView commitText;
    @Bind(R.id.edit_picture_text)
    EditText editText;
    @Bind(R.id.layout_picture_save)
    RelativeLayout commitLayout;
    @Bind(R.id.text_feedback_num)
    TextView numText;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;

    /**
     * afterTextChanged always sets these two flags together, and the confirm handler checks both.
     */
    private boolean isOver150 = false;
    private boolean isAllowedCommit = true;
    private String desc;
    private String position;

    public PictureTextAty() {
        super(R.layout.activity_picture_text);
    }

    @Override
    protected void initHead() {
        commitText.setText("确定");
        commitText.setTextColor(getResources().getColor(R.color.base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initContent() {
        desc = SharedPreferencesUtil.getString(mContext, "desc", null);
        position = SharedPreferencesUtil.getString(mContext, "position", null);
        // The result is cast to int, so the stored value must be an Integer.
        changePosition = (int) SharedPreferencesUtil.getData(mContext, "changePosition", -1);
        centerText.setText(position);
        editText.setText(desc);
        //改变默认光标所在位置
        editText.setSelection(editText.getText().length());
        // With no saved text the counter shows 0; otherwise it shows the saved length, for example
        // 12 for a 12-character text.
        if (desc == null)
            numText.setText("0");
        else {
            numText.setText(desc.length() + "");
            isAllowedCommit = true;
            commitText.setAlpha(1f);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: at 151 characters the counter turns the base colour, the confirm text
                // fades to half alpha and confirm taps are ignored; deleting back to 150 restores
                // both. length() counts UTF-16 chars.
                int num = s.length();
                if (num > 150) {
                    numText.setTextColor(getResources().getColor(R.color.base));
                    isOver150 = true;
                } else {
                    numText.setTextColor(getResources().getColor(R.color.base_line1));
                    isOver150 = false;
                }
                if (num > 150) {
                    commitText.setAlpha(0.5f);
                    isAllowedCommit = false;
                    numText.setText(num + "");
                } else {
                    commitText.setAlpha(1f);
                    isAllowedCommit = true;
                    numText.setText(num + "");
                }
            }
        });

        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowedCommit && !isOver150) {
                    // trim drops leading and trailing whitespace before saving, so the stored text
                    // can be shorter than the counted one.
                    SharedPreferencesUtil.saveData(mContext, "changeContent", editText.getText().toString().trim());
                    SharedPreferencesUtil.saveData(mContext, "changePosition", changePosition);
                    setResult(RESULT_OK);
                    // 得到InputMethodManager的实例
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard from the window that currently holds focus before
                    // finishing.
                    imm.hideSoftInputFromWindow(PictureTextAty.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    finish();
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(PictureTextAty.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
    }

    @Override
    protected void initLogic() {

    }
}
