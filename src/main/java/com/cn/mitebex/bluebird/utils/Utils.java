package com.cn.mitebex.bluebird.utils;

import com.cn.mitebex.bluebird.BaseApp;

/**
 * Unit conversion.
 */
public class Utils {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int px(float dp) {
        // Adding 0.5 and truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5 +
        // 0.5 = 17 px.
        return (int) (dp * BaseApp.getmContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
