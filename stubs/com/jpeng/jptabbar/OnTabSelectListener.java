// Stand-in for the JPTabBar library's OnTabSelectListener: only the members this app calls. Written for this project.
package com.jpeng.jptabbar;

import android.view.View;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    void onClickMiddle(View middleBtn);
}
