/*
 * Shows a car management screen whose toolbar has a back button and a right-hand add button, with
 * an empty content area in this class. The layout id goes to BaseActivity through the constructor,
 * and of the three init hooks only initHead does any work. The screen reports to other parts
 * through EventBus: a tap on the add area posts EVENT_CAR_ADD, and an OK result for request code
 * GO_TO_ISSUE_CAR posts EVENT_CAR_MANAGER.
 */
package com.rennoria.huracan.presenter.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.utils.WindowsConroller;

import org.greenrobot.eventbus.EventBus;

public class CarManageAty extends BaseActivity {
    /**
     * The request code that onActivityResult matches before it posts the car manager event.
     */
    private final static int GO_TO_ISSUE_CAR = 2;
    /**
     * These four fields are set by CarManageAty$$ViewBinder and are null outside bind and unbind.
     */
    @Bind(R.id.text_toolbar_center)
    TextView centerText;

    @Bind(R.id.user_back)
    TextView userBack;

    @Bind(R.id.img_toolbar_common_right)
    ImageView rightImage;

    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout shareLayout;

    public CarManageAty() {
        super(R.layout.activity_car_manage);
    }

    @Override
    protected void initHead() {
        // Every toolbar field below is dereferenced, so the views must already be bound when
        // initHead runs.
        WindowsConroller.setTranslucentWindows(this);//状态栏背景
        centerText.setText("\u8f66\u8f86\u7ba1\u7406");
        //返回
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
        //右侧添加按钮
        rightImage.setImageResource(R.mipmap.add);
        // The listener sits on the enclosing layout rather than on rightImage, so a tap anywhere
        // in that area counts.
        shareLayout.setVisibility(View.VISIBLE);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right toolbar button only posts an EVENT_CAR_ADD event. Whatever it
                // triggers is up to the subscribers.
                EventBus.getDefault().post(new EventCarManagerBean(DefaultConfig.EVENT_CAR_ADD, true));
            }
        });
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initLogic() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first, so the base class still gets every result before the switch.
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code other than GO_TO_ISSUE_CAR is ignored here.
        switch (requestCode) {
            case GO_TO_ISSUE_CAR:
                // A cancelled or failed result posts nothing.
                if (resultCode == RESULT_OK) {
                    EventBus.getDefault().post(new EventCarManagerBean(DefaultConfig.EVENT_CAR_MANAGER, true));
                }
                break;
        }

    }
}
