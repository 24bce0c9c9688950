// A plain stand-in for the Baidu map SDK, written for this project: no map is shown (see TextureMapView).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }
}
