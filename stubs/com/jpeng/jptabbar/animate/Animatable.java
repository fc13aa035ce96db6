// Stand-in for the JPTabBar library's Animatable: only the members this app calls. Written for this project.
package com.jpeng.jptabbar.animate;

import android.view.View;

/** Animation played on a tab's icon when the tab becomes selected or unselected. */
public interface Animatable {
    void playAnimate(View target, boolean selected);
}
