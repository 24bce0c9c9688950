// A plain stand-in for the Baidu location SDK, written for this project: no location is ever reported.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
