// Stand-in for the SwipeToLoadLayout library's OnLoadMoreListener: only the members this app calls. Written for this project.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
