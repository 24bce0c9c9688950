package com.rennoria.huracan.presenter.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.presenter.shop.MyShopAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.presenter.staff.StaffListAty;
import com.rennoria.huracan.presenter.statistic.InfoStatisticAtyNew;

/**
 * 店铺 tab of MainAty: the current shop's name and the entries to manage it (shop details,
 * appointments, staff, statistics). Without a shop only the create-shop entry shows.
 */
public class ShopFrag extends Fragment implements View.OnClickListener {
    private TextView shopName;
    private View createLayout;
    private View manageLayout;
    private Long shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ((TextView) view.findViewById(R.id.text_toolbar_center)).setText("店铺");
        shopName = (TextView) view.findViewById(R.id.text_shop_name);
        createLayout = view.findViewById(R.id.layout_shop_create);
        manageLayout = view.findViewById(R.id.layout_shop_manage);
        createLayout.setOnClickListener(this);
        view.findViewById(R.id.layout_my_shop).setOnClickListener(this);
        view.findViewById(R.id.layout_shop_appoint).setOnClickListener(this);
        view.findViewById(R.id.layout_shop_staff).setOnClickListener(this);
        view.findViewById(R.id.layout_shop_statistic).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showShop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && createLayout != null) {
            showShop();
        }
    }

    /**
     * The shop comes from the cached user, which MainAty refreshes on every resume.
     */
    private void showShop() {
        UserInfo userInfo = CommCache.getUserInfo(getContext());
        shopId = userInfo != null ? userInfo.getShopId() : null;
        createLayout.setVisibility(shopId == null ? View.VISIBLE : View.GONE);
        manageLayout.setVisibility(shopId == null ? View.GONE : View.VISIBLE);
        shopName.setText(shopId == null ? "您还没有创建店铺" : userInfo.getBranchName());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_shop_create:
                intent.setClass(getActivity(), ShopEstablishAty.class);
                intent.putExtra("isUserHasShop", false);
                intent.putExtra("fromIndex", true);
                break;
            case R.id.layout_my_shop:
                intent.setClass(getActivity(), MyShopAty.class);
                intent.putExtra("shopId", String.valueOf(shopId));
                break;
            case R.id.layout_shop_appoint:
                intent.setClass(getActivity(), AppointAty.class);
                break;
            case R.id.layout_shop_staff:
                intent.setClass(getActivity(), StaffListAty.class);
                intent.putExtra("shopId", shopId.longValue());
                break;
            case R.id.layout_shop_statistic:
                intent.setClass(getActivity(), InfoStatisticAtyNew.class);
                break;
            default:
                return;
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
    }
}
