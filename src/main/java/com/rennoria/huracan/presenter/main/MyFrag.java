/*
 * Shows the personal-center page: a toolbar titled 我的, the phone number from the cached user info,
 * and entries that open the settings and shop screens. initHead sets the title and, from KitKat
 * on, pads the toolbar container by the status bar height. initContent fills in the phone number,
 * and initLogic attaches the click handlers. onFragmentResume and onFragmentPause send matching
 * enter and leave events through TCAgent.
 */
package com.rennoria.huracan.presenter.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.presenter.setting.ConfigAty;
import com.rennoria.huracan.presenter.shop.ShopShowAty;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

public class MyFrag extends BaseFragment {

    @Bind(R.id.layout_my_head)
    RelativeLayout headLayout;
    @Bind(R.id.layout_my_setting)
    RelativeLayout settingLayout;
    @Bind(R.id.layout_toolbar_my_container)
    RelativeLayout toolBarContainer;
    @Bind(R.id.text_user_phone)
    TextView phoneNum;
    @Bind(R.id.text_toolbar_index)
    TextView toolbarText;
    @Bind(R.id.layout_my_shop)
    RelativeLayout shopLayout;

    private String userPhone;


    public MyFrag() {
        super(R.layout.fragment_my);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initHead() {
        toolbarText.setText("我的");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);
        }

    }

    @Override
    protected void initContent() {
        // Expects CommCache to hold a user for this context. The phone is copied into userPhone
        // and shown as-is.
        com.rennoria.huracan.data.entity.UserInfo userInfo = CommCache.getUserInfo(getContext());
        userPhone = userInfo.getPhone();
        phoneNum.setText(userPhone);
    }

    @Override
    protected void onFragmentResume() {
        // Each resume sends one 进入个人中心 event that uses the same text as both id and label.
        // onFragmentPause sends the matching 退出个人中心 event.
        super.onFragmentResume();
        TCAgent.onEvent(getContext(), "进入个人中心", "进入个人中心");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        TCAgent.onEvent(getContext(), "退出个人中心", "退出个人中心");
    }

    @Override
    protected void initLogic() {
        // The click handlers are attached here rather than in initListener, which does nothing in
        // this class.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConfigAty.class);
                startActivity(intent);
            }
        });
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop entry logs its own event before starting ShopShowAty. It then replaces
                // the default transition with in_from_right for the entering screen and no_move
                // for the leaving one.
                TCAgent.onEvent(getContext(), "从我的进入我的店铺", "从我的进入我的店铺");
                Intent intent = new Intent(getActivity(), ShopShowAty.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });

    }

    @Override
    protected void initListener() {
    }
}
