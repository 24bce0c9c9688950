/*
 * Shows a shop's decoration screen: it loads the shop for the shopId passed in the intent, shows
 * its shop sign image, and opens separate screens for the sign, the advertisement and the notice.
 * getShopInfo fills shopInfo from an asynchronous request. The sign and notice screens receive
 * that object and report back through onActivityResult, where a changed sign triggers a fresh load
 * and the notice is copied from SharedPreferences into shopInfo. The views come from the binder
 * and must be bound before initHead and initLogic use them.
 */
package com.rennoria.huracan.presenter.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.ShopGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDecorateAty extends BaseActivity implements View.OnClickListener{
    /**
     * The two request codes must differ so that onActivityResult can tell which screen returned.
     * The advertisement screen is started without a request code.
     */
    private final static int GO_TO_CHANGE_SIGN = 1; // 跳转门头马甲
    private final static int GO_TO_CHANGE_NOTICE = 2; // 跳转公告

    /**
     * Null until the first successful load, and kept unchanged when a later load fails. It is
     * handed to the sign and notice screens as it stands.
     */
    private ShopVO shopInfo;
    private String shopId;

    @Bind(R.id.user_back) TextView userBack;
    @Bind(R.id.text_toolbar_center) TextView textToolbarCenter;
    @Bind(R.id.layout_picture_save) RelativeLayout saveLayout;

    @Bind(R.id.layout_shop_sign) RelativeLayout layoutShopSign;
    @Bind(R.id.img_shop_sign) ImageView imgShopSign;
    @Bind(R.id.layout_adv) RelativeLayout layoutAdv;
    @Bind(R.id.text_adv) TextView textAdv;
    @Bind(R.id.layout_shop_notice) RelativeLayout layoutShopNotice;
    @Bind(R.id.text_shop_notice) TextView textShopNotice;

    public ShopDecorateAty() {
        super(R.layout.activity_shop_decorate);
    }

    @Override protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        // INVISIBLE rather than GONE hides the save control but keeps its space in the toolbar
        // layout.
        saveLayout.setVisibility(View.INVISIBLE);
        textToolbarCenter.setText("店铺装修");
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
    }

    @Override protected void initContent() {
        // Without a shopId extra no request is sent, shopInfo stays null and the sign image keeps
        // what the layout shows.
        shopId = getIntent().getStringExtra("shopId");
        if (shopId != null) {
            getShopInfo(shopId);
        }
    }

    /**
     * 根据shopId获取店铺信息
     * @param shopId
     */
    private void getShopInfo(String shopId) {
        // The request body is the single pair {"shopId": id}. If put throws, the catch only prints
        // the stack trace and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(),"2",HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod(),jsonObject,new ModelCallBack<ShopGsonBean>(){

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(ShopGsonBean shopGsonBean) {
                int result = shopGsonBean.getSuccess();
                // shopInfo is replaced only after the result is checked, so an error response keeps
                // the previously loaded shop.
                // Only result 1 counts as success. Any other value is passed to ErrorUtil with the
                // server's error code and message.
                if(result == 1){
                    shopInfo = shopGsonBean.getData();
                    if(shopInfo != null) {
                        LogUtil.d("-------店铺装修-------"+String.valueOf(shopInfo));

                        // 门头马甲
                        if( shopInfo.getBranchSign() !=null) {
                            // Glide gets the application context, so the load is not tied to this
                            // activity's lifecycle. The bundled shop_sign image shows while
                            // loading and replaces a failed load, the same image the null branch
                            // below sets directly.
                            Glide.with(mContext.getApplicationContext()).load(shopInfo.getBranchSign()).placeholder(R.mipmap.shop_sign).error(R.mipmap.shop_sign).into(imgShopSign);
                        }else{
                            imgShopSign.setImageResource(R.mipmap.shop_sign);
                        }
                        if(shopInfo.getNotice() != null) {
                        }
                    }
                }else{
                    ErrorUtil.dealError(mContext,shopGsonBean.getErrorCode(),shopGsonBean.getErrorMessage());
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                // Transport errors only show a short toast; shopInfo and the views stay as they
                // were.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override protected void initLogic() {
        // All three rows share this activity as their listener, and onClick tells them apart by
        // view id.
        layoutShopSign.setOnClickListener(this);
        layoutAdv.setOnClickListener(this);
        layoutShopNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.layout_shop_sign:
                // 门头马甲
                mIntent.setClass(this, ShopSignAty.class);
                Bundle bundle = new Bundle();
                // Passes shopInfo as it stands, which is null if no load has succeeded yet.
                bundle.putSerializable("shopInfo",shopInfo);
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent,GO_TO_CHANGE_SIGN);
                break;
            case R.id.layout_adv:
                // 店铺广告
                mIntent.setClass(this, ShopAdvAty.class);
                // The advertisement screen gets only the id and no request code, so nothing here
                // refreshes when it closes.
                mIntent.putExtra("shopId",shopId);
                startActivity(mIntent);
                break;
            case R.id.layout_shop_notice:
                // 店铺公告
                mIntent.setClass(this,AddOtherAty.class);
                Bundle noticeBundle = new Bundle();
                noticeBundle.putSerializable("shopInfo",shopInfo);
                mIntent.putExtras(noticeBundle);
                mIntent.putExtra("isNotice",true);
                startActivityForResult(mIntent,GO_TO_CHANGE_NOTICE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled screen leaves shopInfo untouched. The sign is
        // fetched again from the server, and data is not read.
        if(requestCode == GO_TO_CHANGE_SIGN && resultCode == RESULT_OK){
            getShopInfo(shopId);//刷新门头马甲
        }
        if(requestCode == GO_TO_CHANGE_NOTICE && resultCode == RESULT_OK){
            // The new notice is taken from the shopNotice preference, not from data or the server.
            // A missing entry yields null, which then overwrites the notice in shopInfo.
            String shopNotice = SharedPreferencesUtil.getString(mContext,"shopNotice",null);
            if (shopInfo != null) {
                shopInfo.setNotice(shopNotice);// 刷新店铺公告
            }
        }
    }
}
