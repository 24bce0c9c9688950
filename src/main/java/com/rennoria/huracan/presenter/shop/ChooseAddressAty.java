/*
 * Fills in BaseActivity's initHead, initContent and initLogic: the toolbar gets its back and save
 * actions, the fields are found and prefilled from the intent, and a map tap listener writes the
 * tapped point into the two coordinate fields. initLogic uses mapView, so it relies on initContent
 * having set it. confirm checks all three fields before storing anything. The map view is passed
 * each resume, pause and destroy so it follows the activity's lifecycle.
 */
package com.rennoria.huracan.presenter.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.utils.SharedPreferencesUtil;

/**
 * Shop location picker of ShopAddressAty. A tap on the map fills the coordinates; the address and
 * coordinates can also be typed. Confirm returns them in the preferences "locAddress", "latitude"
 * and "longitude" with RESULT_OK, which is how ShopAddressAty reads them.
 */
public class ChooseAddressAty extends BaseActivity {
    private TextureMapView mapView;
    private EditText editAddress;
    private EditText editLatitude;
    private EditText editLongitude;

    public ChooseAddressAty() {
        super(R.layout.activity_choose_address);
    }

    @Override
    protected void initHead() {
        ((TextView) findViewById(R.id.text_toolbar_center)).setText("选择地址");
        findViewById(R.id.user_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initContent() {
        mapView = (TextureMapView) findViewById(R.id.map_choose_address);
        editAddress = (EditText) findViewById(R.id.edit_address);
        editLatitude = (EditText) findViewById(R.id.edit_latitude);
        editLongitude = (EditText) findViewById(R.id.edit_longitude);
        // The caller passes the shop's current point, or null for a new shop.
        editLatitude.setText(getIntent().getStringExtra("latitude"));
        editLongitude.setText(getIntent().getStringExtra("longitude"));
    }

    @Override
    protected void initLogic() {
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // String.valueOf of the tapped double, for example "31.2304", which confirm later
                // parses back with Double.parseDouble.
                editLatitude.setText(String.valueOf(latLng.latitude));
                editLongitude.setText(String.valueOf(latLng.longitude));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    private void confirm() {
        String address = editAddress.getText().toString().trim();
        String latitude = editLatitude.getText().toString().trim();
        String longitude = editLongitude.getText().toString().trim();
        // The address must be non-blank after trimming, latitude must lie within -90..90 and
        // longitude within -180..180. For example "121.5" passes as a longitude while "200" or
        // "abc" fails, and on any failure nothing is saved.
        if (TextUtils.isEmpty(address) || !isCoordinate(latitude, 90) || !isCoordinate(longitude, 180)) {
            showToast("请填写地址和经纬度", Toast.LENGTH_SHORT);
            return;
        }
        // The trimmed text is stored as strings, not numbers, so the reader gets exactly what was
        // typed or tapped.
        SharedPreferencesUtil.saveData(mContext, "locAddress", address);
        SharedPreferencesUtil.saveData(mContext, "latitude", latitude);
        SharedPreferencesUtil.saveData(mContext, "longitude", longitude);
        // RESULT_OK is set only here; leaving by the toolbar back or the system back finishes
        // without it and leaves the preferences untouched.
        setResult(RESULT_OK);
        finish();
    }

    private static boolean isCoordinate(String value, double limit) {
        try {
            // An empty field throws NumberFormatException and gives false; "NaN" parses but fails
            // the <= test, because any comparison with NaN is false.
            return Math.abs(Double.parseDouble(value)) <= limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets each activity lifecycle callback so its rendering pauses, resumes and
        // is released along with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
