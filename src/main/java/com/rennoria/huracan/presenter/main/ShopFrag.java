/*
 * Shows either the shop's branch name or a create-shop entry, chosen from the cached user.
 * onCreateView binds the views and wires the entry to ShopEstablishAty; showShop runs on each
 * resume and each time the fragment is shown again after being hidden, so the screen follows cache
 * changes made elsewhere.
 */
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
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;

/**
 * 店铺 tab of MainAty: the current shop's name; without a shop, the entry that creates one (as
 * MainAty's create-shop prompt does).
 */
public class ShopFrag extends Fragment {
    private TextView shopName;
    /**
     * Also tells onHiddenChanged whether the view has been built yet.
     */
    private View createLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ((TextView) view.findViewById(R.id.text_toolbar_center)).setText("店铺");
        shopName = (TextView) view.findViewById(R.id.text_shop_name);
        createLayout = view.findViewById(R.id.layout_shop_create);
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopEstablishAty.class);
                // Opens the create screen marked as having no shop and as started from the index,
                // with a slide-in from the right.
                intent.putExtra("isUserHasShop", false);
                intent.putExtra("fromIndex", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });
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
        // onHiddenChanged can arrive before onCreateView; the null check keeps showShop from
        // touching unbound views.
        if (!hidden && createLayout != null) {
            showShop();
        }
    }

    /**
     * The shop comes from the cached user, which MainAty refreshes on every resume.
     */
    private void showShop() {
        UserInfo userInfo = CommCache.getUserInfo(getContext());
        // A null user counts as having no shop, as does a user with a null shopId; only then is
        // the create entry shown.
        boolean hasShop = userInfo != null && userInfo.getShopId() != null;
        createLayout.setVisibility(hasShop ? View.GONE : View.VISIBLE);
        shopName.setText(hasShop ? userInfo.getBranchName() : "您还没有创建店铺");
    }
}
