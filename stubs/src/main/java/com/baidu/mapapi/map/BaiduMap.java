// A plain stand-in for the Baidu map SDK, written for this project: no map is shown (see TextureMapView).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private OnMapClickListener clickListener;
    private LatLng centre = new LatLng(0, 0);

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
        if (update.status.target != null) {
            centre = update.status.target;
        }
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap on the map: reported as a tap on its centre (the stand-in has no projection). */
    void tap() {
        if (clickListener != null) {
            clickListener.onMapClick(centre);
        }
    }
}
