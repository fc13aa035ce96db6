// Stand-in for the JPTabBar library's ScaleAnimater: only the members this app calls. Written for this project.
package com.jpeng.jptabbar.animate;

import android.view.View;

/** Enlarges the selected tab's icon a little and returns an unselected one to normal size. */
public class ScaleAnimater implements Animatable {

    private static final float SELECTED_SCALE = 1.15f;
    private static final long DURATION = 200;

    @Override
    public void playAnimate(View target, boolean selected) {
        float scale = selected ? SELECTED_SCALE : 1f;
        target.animate().cancel();
        target.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }
}
