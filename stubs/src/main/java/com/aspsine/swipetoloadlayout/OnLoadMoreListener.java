// A small working replacement of SwipeToLoadLayout's load-more callback, written for this project.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
