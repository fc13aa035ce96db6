// Stand-in for the SwipeToLoadLayout library's OnRefreshListener: only the members this app calls. Written for this project.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
