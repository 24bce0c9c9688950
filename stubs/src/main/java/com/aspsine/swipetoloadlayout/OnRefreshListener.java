// A small working replacement of SwipeToLoadLayout's refresh callback, written for this project.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
