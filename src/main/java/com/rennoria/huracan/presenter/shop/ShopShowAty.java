/*
 * Shows the user's own shop, with its logo, name and address, or a prompt to create one when the
 * user has none. initContent fills the name and address at once from the shared
 * DefaultConfig.shopVO cache and reads the user's branch role from CommCache. onResume then asks
 * the server for the user's shop id and, if there is one, for the full shop; it refreshes the
 * views and writes the name and address back into the cache. tag records the outcome of that
 * lookup and, together with branchRole, decides whether tapping the name, address or logo opens
 * ShopEstablishAty with the loaded shop.
 */
package com.rennoria.huracan.presenter.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.data.bean.ShopGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的店铺展示页
 */
public class ShopShowAty extends BaseActivity {


    @Bind(R.id.text_toolbar_center) TextView centerText;
    @Bind(R.id.layout_toolbar_my_container) RelativeLayout containerLayout;
    @Bind(R.id.layout_shopshow_establish) RelativeLayout establishLayout;
    @Bind(R.id.user_back) TextView backView;
    @Bind(R.id.img_shopshow_local) ImageView localImage;
    @Bind(R.id.text_shopshow_local_desc) TextView localDescText;

    @Bind(R.id.img_shopshow) CircleImageView logoImage;
    @Bind(R.id.text_shopshow_desc) TextView shopDescText;

    /**
     * Starts at 0, so until the first lookup in onResume returns, taps on the shop rows do nothing
     * because they need tag 1.
     */
    private  int tag; //tag = 1代表用户有店铺，tag = 2 代表用户没有店铺
    /**
     * Set only by the second request in onResume. tag becomes 1 before that request answers, so a
     * tap in between hands over null or the shop from an earlier resume.
     */
    private ShopVO shopVO;
    private UserInfo userInfo;//用户信息
    /**
     * Boxed so that null can stand for missing user info. A null branchRole still allows editing,
     * while 20 blocks it.
     */
    private Integer branchType,branchRole;
    public ShopShowAty() {
        super(R.layout.activity_shopshow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        DeviceInfo.setMiuiStatusBarDarkMode(this,false);
    }

    @Override
    protected void initHead() {
        backView.setVisibility(View.VISIBLE);
        centerText.setText("我的店铺");
        containerLayout.setBackgroundColor(Color.TRANSPARENT); //透明
        centerText.setTextColor(getResources().getColor(R.color.white));
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first. The white back arrow matches the transparent toolbar and white
        // title.
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.btn_back_white);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        backView.setCompoundDrawables(leftDrawable, null, null, null);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The exit animation is set right after finish so that it replaces the default
                // transition.
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
            }
        });
    }

    @Override
    protected void initContent() {
        // If CommCache returns null, branchRole stays null and the shop rows remain editable.
        userInfo= CommCache.getUserInfo(mContext);
        if(userInfo != null){
            branchType = userInfo.getBranchType();
            branchRole = userInfo.getBranchRole();
        }
        // DefaultConfig.shopVO is dereferenced without a check, so it must already exist here.
        // onResume writes the name and address into it, so on a later visit they show before the
        // network answers.
        if(DefaultConfig.shopVO.getShopName()!=null){
            shopDescText.setText(DefaultConfig.shopVO.getShopName());
        }
        if(DefaultConfig.shopVO.getShopAddress()!=null){
            localDescText.setText(DefaultConfig.shopVO.getShopAddress());
            localImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initLogic() {
        establishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before leaving this screen.
                TCAgent.onEvent(mContext," 从我的店铺进入店铺详情"," 从我的店铺进入店铺详情");
                Intent intent = new Intent(ShopShowAty.this,ShopEstablishAty.class);
                // isUserHasShop false asks the establish screen to create a shop. This screen
                // finishes afterwards, so going back from there does not return here.
                intent.putExtra("isUserHasShop",false);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                finish();
            }
        });

        localDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: tag 1 with branchRole null or 5 opens the establish screen with shopVO
                // and isUserHasShop true. tag 1 with branchRole 20, tag 2, or tag 0 before the
                // lookup does nothing. The name and logo listeners below repeat this rule, so a
                // change must be made in all three.
                if(tag==2){

                }else{
                    if(tag==1 && (branchRole==null || branchRole.intValue()!=20))
                    {
                        Intent intent = new Intent(ShopShowAty.this,ShopEstablishAty.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shopVOFromShopShow", shopVO);
                        intent.putExtras(bundle);
                        intent.putExtra("isUserHasShop",true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                    }
                }
            }
        });

        shopDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tag==2){

                }else{
                    if(tag==1 && (branchRole==null || branchRole.intValue()!=20))
                    {
                        Intent intent = new Intent(ShopShowAty.this,ShopEstablishAty.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shopVOFromShopShow", shopVO);
                        intent.putExtras(bundle);
                        intent.putExtra("isUserHasShop",true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                    }
                }

            }
        });

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(tag==2){

                }else{
                    if(tag==1 && (branchRole==null || branchRole.intValue()!=20))
                    {
                        Intent intent = new Intent(ShopShowAty.this,ShopEstablishAty.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shopVOFromShopShow", shopVO);
                        intent.putExtras(bundle);
                        intent.putExtra("isUserHasShop",true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The lookup runs on every resume, so the screen is refreshed after returning from
        // ShopEstablishAty.
        super.onResume();
        JSONObject jsonObject = new JSONObject();
        // The body is empty. The response data is the user's shop id as a long, or null when the
        // user has no shop.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(LongDataGsonBean baseGsonBean) {
                // No shop: show the no-shop text and the create row, and hide the location icon.
                if(baseGsonBean.getData()==null){
                    tag = 2;
                    shopDescText.setText("您当前还没有店铺");
                    establishLayout.setVisibility(View.VISIBLE);
                    localImage.setVisibility(View.GONE);

                }else if(baseGsonBean.getData()!=null){
                    tag = 1;
                    long  shopId= baseGsonBean.getData();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("shopId",shopId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A second, nested request fetches the full shop for the id just returned.
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod(),jsonObject, new ModelCallBack<ShopGsonBean>() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(ShopGsonBean shopGsonBean) {
                            shopVO = shopGsonBean.getData();
                            if(shopVO.getLogoUrl()!=null){
                                // Glide centre-crops the logo into the round image with no
                                // transition, and logo_default replaces a failed load. A null URL
                                // leaves the logo as it was.
                                Glide.with(getApplicationContext()).load(shopVO.getLogoUrl()).centerCrop().dontAnimate().error(R.mipmap.logo_default).into(logoImage);
                            }

                            if(shopVO.getShopName()!=null){
                                shopDescText.setVisibility(View.VISIBLE);
                                shopDescText.setText(shopVO.getShopName());
                                // Writing the name and address into DefaultConfig.shopVO lets
                                // initContent show them at once next time.
                                DefaultConfig.shopVO.setShopName(shopVO.getShopName());
                            }
                            if(shopVO.getShopAddress()!=null){
                                localImage.setVisibility(View.VISIBLE);
                                localDescText.setVisibility(View.VISIBLE);
                                localDescText.setText(shopVO.getShopAddress());
                                DefaultConfig.shopVO.setShopAddress(shopVO.getShopAddress());
                            }

                            // The create row is hidden once the shop's details arrive, which
                            // undoes the no-shop state left by an earlier resume.
                            establishLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
