/*
 * Lets the user set a shop's located address, coordinates and free-text detail address. It runs in
 * two modes chosen by the isHasShop intent extra. For an existing shop, it loads the record with
 * GET_SHOP_BY_SHOPID and saves by posting the whole record back through MODIFY_SHOP. For a new
 * shop, it restores a draft from CommCache and, on save, only caches it and returns RESULT_OK. The
 * address and coordinates come back from ChooseAddressAty through SharedPreferences keys read in
 * onActivityResult. updateSaveEnabled recomputes the save state after every change to address,
 * latitude, longitude or contentStr.
 */
package com.rennoria.huracan.presenter.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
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

public class ShopAddressAty extends BaseActivity {

    @Bind(R.id.user_back)
    TextView userBack;//返回
    @Bind(R.id.text_toolbar_center)
    TextView textToolbarCenter;//文字标题
    @Bind(R.id.bmapView)
    MapView mMapView;//地图控件
    @Bind(R.id.layout_shop_address)
    RelativeLayout chooseAddress;//店铺地址布局
    @Bind(R.id.text_shop_address)
    TextView shopAddress;//选择定位地址
    @Bind(R.id.text_detail_address)
    EditText editAddress;//输入详情地址
    @Bind(R.id.layout_detail_address)
    RelativeLayout detailsAddress;//详情地址布局
    @Bind(R.id.save_content1)
    TextView saveText;//保存信息
    @Bind(R.id.layout_picture_save)
    RelativeLayout saveLayout;//保存布局


    // UI相关
    private BitmapDescriptor mIconLocation;
    private boolean isFirst =true;
    private MyLocationConfiguration.LocationMode mLocationMode;
    private double mLatitude;
    private double mLongitude;
    private float mCurrentX;

    /**
     * Null means no detail text. An empty edit box is stored as null, not "".
     */
    private String contentStr;//编辑文本框内容
    private String address;//选择地址信息
    /**
     * Coordinates are kept as strings, exactly as the server and the preferences return them.
     */
    private String latitude;//纬度
    private String longitude;//经度

    /**
     * When this request code comes back OK, the "content" and "type" preference keys are read into
     * the detail box.
     */
    private static final int GO_TO_CHANGE_INFO = 1;//请求修改联系人信息
    private static final int GO_TO_CHOOSE_ADDRESS = 2;//请求选择店铺地址

    private  static final int MY_PERMISSIONS_REQUEST_LOC = 100;//地址权限请求值

    private ShopVO shopInfo;//待修改店铺信息

    private boolean isSaveCanClick;
    private boolean isHasShop;//是否已有店铺
    private String shopId;//店铺Id


    public ShopAddressAty() {
        super(R.layout.activity_shop_address);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);//沉浸式实现
    }

    @Override
    protected void initContent() {
        // initLogic branches on isHasShop and shopId, so both must be read from the intent before
        // it runs.
        isHasShop = getIntent().getBooleanExtra("isHasShop", false);//是否已有店铺，首次建立
        shopId = getIntent().getStringExtra("shopId");
    }

    private void getShopInfo(String shopId) {
        final JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous, and the fields are filled in the callback. Until it
        // returns, shopInfo stays null and modifyShopInfo refuses to save.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod(), jsonObject, new ModelCallBack<ShopGsonBean>() {
            @Override
            public void onSuccess(ShopGsonBean shopGsonBean) {
                int success = shopGsonBean.getSuccess();
                // shopInfo is stored before success is checked, so it holds whatever data the
                // response carried even when the call failed.
                shopInfo = shopGsonBean.getData();
                if (success == 1) {
                    //处理操作结果
                    if (isHasShop && shopInfo != null) {
                        if (shopInfo.getShopAddress() != null) {
                            shopAddress.setText(shopInfo.getShopAddress());
                            address = shopInfo.getShopAddress();
                        }
                        if (shopInfo.getAddressDetail() != null){
                            // The text watcher is already attached at this point, so this setText
                            // also runs afterTextChanged, which sets contentStr and updates the
                            // save state.
                            editAddress.setText(shopInfo.getAddressDetail());
                            contentStr = shopInfo.getAddressDetail();
                        }

                        // The coordinates are copied even when null. A null value keeps save
                        // disabled until an address is chosen.
                        latitude = shopInfo.getLatitude();
                        longitude = shopInfo.getLongitude();

                    }
                    updateSaveEnabled();
                }else {
                    ErrorUtil.dealError(mContext, shopGsonBean.getErrorCode(), shopGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initLogic() {
        // One Intent is reused for every tap. Its extras are overwritten each time with the
        // current coordinates.
        final Intent mIntent = new Intent();

        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textToolbarCenter.setText("店铺地址");

        if (isHasShop) {
            if (shopId != null) {
                getShopInfo(shopId);
            }
        }else {
            // The new-shop path restores the draft cached by a previous save, so returning to this
            // screen keeps the entered values.
            ShopVO shopVO = CommCache.getAddressInfo(mContext);
            LogUtil.d("-------shopvo------"+shopVO);
            if (shopVO != null) {
                address = shopVO.getShopAddress();
                contentStr = shopVO.getAddressDetail();
                latitude    = shopVO.getLatitude();
                longitude    = shopVO.getLongitude();
                if (shopVO.getShopAddress() != null) {
                    shopAddress.setText(address);
                }
                if (shopVO.getAddressDetail() != null) {
                    isFirst =false;
                    // Unlike in getShopInfo, the watcher is not attached yet, so contentStr is set
                    // directly above instead of through afterTextChanged.
                    editAddress.setText(contentStr);
                    editAddress.setTextColor(getResources().getColor(R.color.font_color_gray));
                }
            }

        }


        editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as null, so updateSaveEnabled treats the detail as missing.
                if (s != null && !s.toString().equals("")) {
                     contentStr = s.toString();
                    LogUtil.d("-------content------"+contentStr);
                }else {
                    contentStr =  null;
                }
                updateSaveEnabled();
            }
        });

        chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M, location permission is granted at install, so the picker opens
                // directly. On M and above, a missing permission triggers a request, and the
                // picker is opened from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ShopAddressAty.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Both fine and coarse location are requested, but the check above and the
                        // result handler look only at fine location.
                        ActivityCompat.requestPermissions(ShopAddressAty.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION},
                                MY_PERMISSIONS_REQUEST_LOC);
                    } else {
                        mIntent.setClass(ShopAddressAty.this, ChooseAddressAty.class);
                        mIntent.putExtra("latitude", latitude);
                        mIntent.putExtra("longitude", longitude);
                        mIntent.putExtra("isModify", true);
                        startActivityForResult(mIntent, GO_TO_CHOOSE_ADDRESS);
                    }
                }else {
                    mIntent.setClass(ShopAddressAty.this, ChooseAddressAty.class);
                    mIntent.putExtra("latitude", latitude);
                    mIntent.putExtra("longitude", longitude);
                    mIntent.putExtra("isModify", true);
                    startActivityForResult(mIntent, GO_TO_CHOOSE_ADDRESS);
                }
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag is set only by updateSaveEnabled.
                if (isSaveCanClick) {
                    // The draft is cached in both modes before branching. For an existing shop,
                    // the screen stays open until MODIFY_SHOP succeeds.
                    ShopVO shopVO = new ShopVO();
                    shopVO.setLatitude(latitude);
                    shopVO.setLongitude(longitude);
                    shopVO.setShopAddress(address);
                    if (contentStr == null) {
                        contentStr = "";
                    }
                    shopVO.setAddressDetail(contentStr);
                    CommCache.saveAddressInfo(mContext,shopVO);
                    if (isHasShop) {
                        modifyShopInfo();
                    }else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }else {
                    showToast("请完善信息", Toast.LENGTH_SHORT);
                }
            }
        });

    }

    private void initView() {

    }

    private void modifyShopInfo() {
        // Guards the case where getShopInfo failed or has not answered yet, which leaves no record
        // to send back.
        if (shopInfo == null) {
            showToast("店铺信息加载失败，请稍后重试", Toast.LENGTH_SHORT);
            return;
        }
        final JSONObject jsonObject =new JSONObject();
        try {
            // The body repeats every field of the loaded shop so the server receives a full
            // record. Only the address, detail and coordinates are replaced with the edited
            // values.
            jsonObject.put("logoUrl", shopInfo.getLogoUrl());
            jsonObject.put("shopName", shopInfo.getShopName());
            jsonObject.put("shopAddress", address);
            jsonObject.put("shopId", shopInfo.getShopId());
            jsonObject.put("branchSign", shopInfo.getBranchSign());
            jsonObject.put("notice", shopInfo.getNotice());
            //处理空值，可能为空值化
            String phone = shopInfo.getPhone();
            // org.json drops a key whose value is null, so phone is forced to "" to keep it in the
            // body. Other null fields are left out.
            if (phone == null) {
                phone = "";
            }
            jsonObject.put("phone", phone);//联系电话可能为空
            jsonObject.put("addressDetail", contentStr);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_SHOP.getApiName(), "2", HTTP_REQUEST.MODIFY_SHOP.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
            @Override
            public void onSuccess(GetCodeGsonBean gsonBean) {
                int success = gsonBean.getSuccess();
                //处理操作结果
                if (success == 1) {
                    // RESULT_OK and finish happen only after the server confirms. On a failure
                    // code, ErrorUtil handles the message and the screen stays open.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ErrorUtil.dealError(mContext, gsonBean.getErrorCode(), gsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Save needs a non-null address, latitude and longitude, plus non-empty detail text. For
     * example, address "" with both coordinates and detail "A" enables save, because "" passes the
     * address check. The text color only signals the state; the click handler reads
     * isSaveCanClick.
     */
    public void updateSaveEnabled() {
        if (address != null && latitude != null && longitude != null && contentStr != null && !contentStr.equals("")) {
            saveText.setTextColor(ShopAddressAty.this.getResources().getColor(R.color.d));
            isSaveCanClick = true;
        }else {
            saveText.setTextColor(ShopAddressAty.this.getResources().getColor(R.color.d_50));
            isSaveCanClick = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOC: {
                // Only the first result is checked, which matches ACCESS_FINE_LOCATION, the first
                // permission requested. On denial, nothing happens and the user can tap again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户同意
                    final Intent mIntent = new Intent();
                    mIntent.setClass(ShopAddressAty.this, ChooseAddressAty.class);
                    mIntent.putExtra("latitude", latitude);
                    mIntent.putExtra("longitude", longitude);
                    mIntent.putExtra("isModify", true);
                    startActivityForResult(mIntent, GO_TO_CHOOSE_ADDRESS);
                }
                return;
            }
            default:{
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView lifecycle calls are forwarded from the activity's onResume, onPause and
        // onDestroy.
        mMapView.onDestroy();
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Recomputes the save state whenever the screen returns to the foreground.
        updateSaveEnabled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == GO_TO_CHANGE_INFO) {
            // The detail box is filled only when the stored "type" is "shopAddress". Its setText
            // then runs the watcher, which sets contentStr again from the box.
            contentStr = SharedPreferencesUtil.getString(this, "content", "");
            String type = SharedPreferencesUtil.getString(this, "type", "");
            if (contentStr != null && type.equals("shopAddress")) {
                editAddress.setText(contentStr);
            }
            updateSaveEnabled();
        }else if (resultCode == RESULT_OK && requestCode == GO_TO_CHOOSE_ADDRESS) {
            // A missing address becomes "", which still counts as present for updateSaveEnabled.
            // Missing coordinates become null and disable save.
            address = SharedPreferencesUtil.getString(this, "locAddress", "");
            latitude = SharedPreferencesUtil.getString(this, "latitude", null);
            longitude = SharedPreferencesUtil.getString(this, "longitude", null);
            LogUtil.d("-------address-------"+address+"----latitude----"+latitude+"-----longitude----"+longitude);
            if (address != null) {
                shopAddress.setText(address);
            }
        }
        // Runs after every result, including a cancelled one, so the save state always matches the
        // current fields.
        updateSaveEnabled();
    }

}
