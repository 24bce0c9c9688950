/*
 * Shows a shop's address text and, when coordinates are given, a Baidu TextureMapView centred on
 * them with a single marker. The layout is handed to BaseActivity through the constructor.
 * initHead sets the title and back button, initContent fills the address and map, and initLogic is
 * empty. onResume, onPause and onDestroy pass the lifecycle on to the map view.
 */
package com.rennoria.huracan.presenter.carsource;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;

/**
 * Full-screen map of a shop, opened from the map preview of ShopInfoFrag with the extras
 * "latitude", "longitude" (0 when unknown) and "address".
 */
public class StoreAddressMapActivity extends BaseActivity {
    private TextureMapView mapView;

    public StoreAddressMapActivity() {
        super(R.layout.activity_store_address_map);
    }

    @Override
    protected void initHead() {
        ((TextView) findViewById(R.id.text_toolbar_center)).setText("店铺地址");
        findViewById(R.id.user_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initContent() {
        // mapView is assigned here and used without a null check in the lifecycle methods, so
        // initContent must run before onResume.
        mapView = (TextureMapView) findViewById(R.id.map_store_address);
        ((TextView) findViewById(R.id.text_store_address)).setText(getIntent().getStringExtra("address"));
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        // Both values at 0 are read as "no location": the map keeps its default view and gets no
        // marker, and a real point at exactly 0,0 would be treated the same way.
        if (latitude != 0 || longitude != 0) {
            LatLng point = new LatLng(latitude, longitude);
            // Centres the map on the point at zoom level 17 before the marker is added at the same
            // point.
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17).build()));
            mapView.getMap().addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay)));
        }
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed, paused and destroyed right after the activity, so its state
        // follows the activity's.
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
