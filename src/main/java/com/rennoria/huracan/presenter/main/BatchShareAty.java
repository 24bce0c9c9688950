/*
 * Shows the car-source sharing screen with an add button that opens CarIssueAty with
 * "isDirectOnShelf" 1 and "isIssue" true. The toolbar back label and the hardware back key both
 * leave through onBackPress. Both then clear the three date-change preferences and set
 * DateDialogISFirst back to true, so the two exits leave the same stored state. Touches are also
 * watched so that a press outside the focused text field hides the soft keyboard.
 */
package com.rennoria.huracan.presenter.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

/**
 * 车源分享
 */
public class BatchShareAty extends BaseActivity {

    public BatchShareAty() {
        super(R.layout.activity_batch_share);
    }

    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.img_toolbar_common_right)
    ImageView rightImage;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout addLayout;

    private BatchSourceFrag carShowFrag;
    @Bind(R.id.user_back)
    TextView userBack;

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("车源分享");
        userBack.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.add);
        addLayout.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
                SharedPreferencesUtil.clearData(mContext, "isChangeYear");
                SharedPreferencesUtil.clearData(mContext, "isChangeMonth");
                SharedPreferencesUtil.clearData(mContext, "isChangeDay");
                SharedPreferencesUtil.saveData(mContext, "DateDialogISFirst", true);
            }
        });


    }

    @Override
    protected void initContent() {

    }

    private static final int GO_TO_ISSUE_CAR = 0x01;//发表车源code

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPress();
                SharedPreferencesUtil.clearData(mContext, "isChangeYear");
                SharedPreferencesUtil.clearData(mContext, "isChangeMonth");
                SharedPreferencesUtil.clearData(mContext, "isChangeDay");
                SharedPreferencesUtil.saveData(mContext, "DateDialogISFirst", true);
                // Consumes the back key; other keys return false.
                return true;
        }
        return false;
    }

    @Override
    protected void initLogic() {
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BatchShareAty.this, CarIssueAty.class);
                //需要当前页面传到CarIssueAty里的参数
                intent.putExtra("isDirectOnShelf", 1);
                intent.putExtra("isIssue", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 点击界面其他地方关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked for keyboard hiding, and it then takes the normal dispatch path.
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
        // When no view in the window takes the event, the activity's own onTouchEvent gets it.
        return onTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch falls outside its
     * window-relative bounds; edges count as outside because the comparisons are strict. Example:
     * a field at (20, 100) sized 200x50 spans x 20 to 220 and y 100 to 150, so a touch at (100,
     * 120) keeps the keyboard and one at (100, 200) hides it. A null or non-EditText focus returns
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
