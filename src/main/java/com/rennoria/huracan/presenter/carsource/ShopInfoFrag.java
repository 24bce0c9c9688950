/*
 * Shows one shop's details and its car list, fetched by the item id passed in through the
 * fragment's arguments. The view is built before any data arrives: the fragment layout holds only
 * the RecyclerView, and a separate header view holds the shop fields and a map. An async POST
 * returns a ShopInfoVO. setContent fills the header, and the header is then attached above the car
 * adapter through Bookends, so the header and map only appear after a successful response. The map
 * also shows the device's own position from a LocationClient, and the phone icon leads through a
 * confirm dialog and a CALL_PHONE permission check to a direct call.
 */
package com.rennoria.huracan.presenter.carsource;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.adapter.ShopCarAdapter;
import com.rennoria.huracan.data.bean.ShopInfoBean;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.data.entity.ShopInfoVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.CustomDialog;
import com.rennoria.huracan.utils.FastBlurUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.tumblr.bookends.Bookends;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoFrag extends Fragment {
    /**
     * Request code shared by requestPermissions in the dial dialog and the check in
     * onRequestPermissionsResult; both must use the same value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;
    ImageView shopDecorate;
    ImageView shopLogo;
    TextView shopName;
    TextView shopNotice;
    ImageView shopAuth;
    TextView shopPhone;
    TextView shopAddress;
    RecyclerView recyclerView;
    private View view;
    private NestedScrollView mSlStoreInfo;
    ImageView phone;
    private View mTopMapView;
    TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private LinearLayout layoutAddress;
    /**
     * Raw coordinate strings from the last shop response; set in setContent and only checked for
     * null elsewhere.
     */
    private String latitude;
    private String longitude;
    private LinearLayout layoutMore;
    private Long itemId;
    /**
     * Number dialed by both call paths. It is set in setContent only when the response has a
     * phone, so a later permission grant dials whatever was stored last.
     */
    private String phoneNumber;
    private ShopCarAdapter adapter;
    private Bookends<ShopCarAdapter> mBookends;
    private View shopHeader;
    private CustomDialog phoneDialog;

    private LocationClient mLocationClient;
    /**
     * Last response payload, assigned even when it is null; the map click reads it with null
     * fallbacks.
     */
    private ShopInfoVO mBranchDetail;
    private UiSettings mUiSettings;
    private UserInfo userInfo;

    /**
     * Stores the id under "itemId", the key initContent reads back.
     */
    public static ShopInfoFrag newInstance(long itemId) {
        Bundle bundle = new Bundle();
        bundle.putLong("itemId", itemId);
        ShopInfoFrag fragment = new ShopInfoFrag();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        // The header is inflated against the container for layout params but not attached;
        // Bookends later adds it as the list's first row.
        shopHeader = inflater.inflate(R.layout.layout_shop_info_head_item, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Every header field is looked up in shopHeader, so onCreateView must have inflated it
        // first.
        shopDecorate = (ImageView) shopHeader.findViewById(R.id.img_car_pic);
        shopLogo = (ImageView) shopHeader.findViewById(R.id.img_shop_logo);
        shopName = (TextView) shopHeader.findViewById(R.id.text_shop_name);
        shopNotice = (TextView) shopHeader.findViewById(R.id.text_shop_notice);
        shopPhone = (TextView) shopHeader.findViewById(R.id.text_shop_phone);
        shopAddress = (TextView) shopHeader.findViewById(R.id.text_shop_address);
        layoutMore = (LinearLayout) shopHeader.findViewById(R.id.layout_more);
        phone = (ImageView) shopHeader.findViewById(R.id.phone);
        shopAuth = (ImageView) shopHeader.findViewById(R.id.img_auth);
        layoutAddress = (LinearLayout) shopHeader.findViewById(R.id.layout_address);
        // This scroll view sits inside the header, not the fragment layout; the map touch listener
        // uses it to stop scrolling while the map is touched.
        mSlStoreInfo = (NestedScrollView) shopHeader.findViewById(R.id.sl_store_info);
        mMapView = (TextureMapView) shopHeader.findViewById(R.id.map_View);
        // Starts the network request before the map fields below are assigned. setContent uses
        // mBaiduMap, so it relies on the response arriving after this method finishes.
        initContent();
        initLogic();
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // The map's first child is the view that actually receives touches; initListener needs it,
        // so initListener must run after this line and after mBaiduMap is set.
        mTopMapView = mMapView.getChildAt(0);

        mBaiduMap = mMapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        // Zoom and pan are off, so the small map stays fixed on the shop; taps still reach
        // onMapClick.
        mUiSettings.setZoomGesturesEnabled(false);
        mUiSettings.setScrollGesturesEnabled(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        // The options must be applied before start(), otherwise the client would run with its
        // defaults.
        initLocation();
        mLocationClient.start();
        initListener();
    }

    /**
     * 获取商铺详情
     *
     * @param itemId
     */
    private void getShopInfo(Long itemId) {
        // The body carries only the item id. The "2" passed to postAsync is forwarded as is.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOPINFO_BY_SHOPID.getApiName(), "2",
                HTTP_REQUEST.GET_SHOPINFO_BY_SHOPID.getApiMethod(), jsonObject, new ModelCallBack<ShopInfoBean>() {
                    @Override
                    public void onSuccess(ShopInfoBean bean) {
                        // Assigned before the null check, so a response without data clears any
                        // earlier detail.
                        mBranchDetail = bean.getData();
                        // getContext() is null once the fragment is detached; skipping then avoids
                        // building views for a dead screen.
                        if (bean.getData() != null && getContext() != null) {
                            LogUtil.d("-----------报告详情--------" + bean.getData().toString());
                            setContent(bean.getData());
                            // The adapter is created anew on each success from the response's item
                            // summary list. A click opens CarDetailsAty with that row's own item
                            // id.
                            adapter = new ShopCarAdapter(getActivity(), bean.getData().getItemSummaryList());
                            adapter.setOnItemClickListener(new ShopCarAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(View view, CarSourceSummaryVO data) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), CarDetailsAty.class);
                                    intent.putExtra("itemId", data.getItemId());
                                    startActivity(intent);
                                }
                            });
                            // Wrapping the adapter puts shopHeader above the car rows. Until this
                            // setAdapter call the list has no adapter at all, so on failure or
                            // error nothing is shown.
                            mBookends = new Bookends<>(adapter);
                            mBookends.addHeader(shopHeader);
                            recyclerView.setAdapter(mBookends);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Fills the header from one response and wires its click handlers. Fields that are null keep
     * whatever the layout or an earlier call put there, except the badge and the address row,
     * which are hidden.
     */
    private void setContent(final ShopInfoVO basicVO) {
        if (basicVO.getLogoUrl() != null) {
            // Downloading and blurring run on a plain thread. The result is posted back only if
            // the activity still exists, since views can be touched only on the UI thread.
            new Thread(new Runnable() {
                public void run() {
                    final int scaleRatio = 3; // 压缩比例，越高越模糊
                    final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(basicVO.getLogoUrl(), scaleRatio);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shopDecorate.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                shopDecorate.setImageBitmap(blurBitmap);
                            }
                        });
                    }
                }
            }).start();
            // Glide loads the same logo unblurred into the small logo view, using the application
            // context.
            Glide.with(getContext().getApplicationContext()).load(basicVO.getLogoUrl()).into(shopLogo);
        }
        if (basicVO.getShopType() != null) {
            // A shop type of 10 shows the R.mipmap.youzhi_shop badge and 20 shows
            // R.mipmap.renzheng; any other value, or null, hides the badge.
            if (basicVO.getShopType().equals(10)) {
                shopAuth.setVisibility(View.VISIBLE);
                shopAuth.setImageResource(R.mipmap.youzhi_shop);
            } else if (basicVO.getShopType().equals(20)) {
                shopAuth.setVisibility(View.VISIBLE);
                shopAuth.setImageResource(R.mipmap.renzheng);
            } else {
                shopAuth.setVisibility(View.GONE);
            }
        } else {
            shopAuth.setVisibility(View.GONE);
        }
        if (basicVO.getShopName() != null)
            shopName.setText(basicVO.getShopName());
        if (basicVO.getNotice() != null)
            shopNotice.setText(basicVO.getNotice());
        if (basicVO.getPhone() != null) {
            phoneNumber = basicVO.getPhone();
            shopPhone.setText(basicVO.getPhone());
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole address row.
        if (!TextUtils.isEmpty(basicVO.getShopAddress())) {
            layoutAddress.setVisibility(View.VISIBLE);
            shopAddress.setText(basicVO.getShopAddress());
        } else {
            layoutAddress.setVisibility(View.GONE);
        }
        latitude = basicVO.getLatitude();
        longitude = basicVO.getLongitude();

        // Both strings must be decimal numbers, since parseDouble throws NumberFormatException
        // otherwise. Each one is parsed twice, once to center the map and once for the marker.
        if (!TextUtils.isEmpty(basicVO.getLatitude()) && !TextUtils.isEmpty(basicVO.getLongitude())) {
            setMapCenter(Double.parseDouble(basicVO.getLatitude()), Double.parseDouble(basicVO.getLongitude()));
            addOverlay(Double.parseDouble(basicVO.getLatitude()), Double.parseDouble(basicVO.getLongitude()));
        }

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (basicVO.getPhone() != null) {
                    // The dialog shows the phone captured from this response, but the call itself
                    // uses the phoneNumber field.
                    phoneDialog = new CustomDialog(getContext(), basicVO.getPhone(), "取消", "确定");
                    phoneDialog.setOnCustomDialogLeftClickListener(new CustomDialog.OnCustomDialogLeftClickListener() {
                        @Override
                        public void onClick() {
                            phoneDialog.dismiss();
                        }
                    });
                    phoneDialog.setOnCustomDialogRightClickListener(new CustomDialog.OnCustomDialogRightClickListener() {
                        @Override
                        public void onClick() {
                            //权限判断 安卓6.0动态处理权限 补充生命周期中onRequestPermissionsResult方法
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            } else {
                                Intent mIntent = new Intent();
                                mIntent.setAction(Intent.ACTION_CALL);
                                mIntent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(mIntent);
                            }
                            phoneDialog.dismiss();
                        }
                    });
                    phoneDialog.show();
                }
            }
        });
        // Opens the full car list for this shop, keyed by shop id and passing its name along.
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), ShopCarListAty.class);
                mIntent.putExtra("shopId", basicVO.getShopId());
                mIntent.putExtra("shopName", basicVO.getShopName());
                startActivity(mIntent);
            }
        });
    }

    protected void initContent() {
        //设置RecyclerView的显示模式
        //LinearLayout显示  垂直显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Bundle.getLong returns 0 when the key is absent. The boxed result is therefore never
        // null, and the request is always sent.
        itemId = getArguments().getLong("itemId");
        if (itemId != null)
            getShopInfo(itemId);
    }

    protected void initLogic() {
    }

    protected void initListener() {
        // While a finger is down or moving on the map, the header's scroll view is told not to
        // intercept, so the gesture stays with the map; on ACTION_UP interception is allowed
        // again. Returning false lets the map still handle the event.
        mTopMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mSlStoreInfo.requestDisallowInterceptTouchEvent(false);
                } else {
                    mSlStoreInfo.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {



            @Override
            public void onMapClick(LatLng latLng) {
                // Coordinates fall back to 0 and the address to "" when no detail has loaded yet,
                // so a tap before the response still opens the full map screen.
                Intent intent = new Intent(getActivity(), StoreAddressMapActivity.class);
                intent.putExtra("latitude", mBranchDetail != null && !TextUtils.isEmpty(mBranchDetail.getLatitude()) ? Double.parseDouble(mBranchDetail.getLatitude()) : 0);
                intent.putExtra("longitude", mBranchDetail != null && !TextUtils.isEmpty(mBranchDetail.getLongitude()) ? Double.parseDouble(mBranchDetail.getLongitude()) : 0);
                intent.putExtra("address", mBranchDetail != null ? mBranchDetail.getShopAddress() : "");
                startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (latitude != null && longitude != null) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 根据定位数据更新我的位置图层
     *
     * @param location
     */
    private void updateLocationData(BDLocation location) {
        mBaiduMap.setMyLocationEnabled(true);

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
    }

    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // bd09ll matches the coordinate system the Baidu map draws in, so fixes land correctly on
        // the map without conversion.
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于&ldquo;在北京天安门附近&rdquo;
        option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Each fix the client delivers goes straight to updateLocationData.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            updateLocationData(location);
        }
    }

    /**
     * 设置中心点及缩放级别
     *
     * @param latitude
     * @param longitude
     */
    private void setMapCenter(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(17)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);


    }

    /**
     * 添加覆盖物
     *
     * @param latitude
     * @param longitude
     */
    private void addOverlay(double latitude, double longitude) {
        LatLng lat = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay);
        OverlayOptions option = new MarkerOptions()
                .position(lat)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before onViewCreated created these objects.
        // Stopping the client ends the location updates that feed the map.
        if (mLocationClient != null)
            mLocationClient.stop();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // Only the first result is checked, because exactly one permission is requested. A
            // denial or an empty result, as from a cancelled request, places no call.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(mIntent);
            }
        } else {
            // Other request codes go to the base Fragment handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
