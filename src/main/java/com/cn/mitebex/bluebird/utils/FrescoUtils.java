package com.cn.mitebex.bluebird.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into drawee views.
 */
public class FrescoUtils {

    /**
     * Loads a network image; the url is used as is.
     */
    public static void loadImage(String url, SimpleDraweeView view) {
        // The string goes to the view without any check.
        view.setImageURI(url);
    }

    /**
     * Loads a drawable of this app through a res:// uri.
     */
    public static void loadLocalImage(int resId, SimpleDraweeView view) {
        Uri uri = Uri.parse("res://" + view.getContext().getPackageName() + "/" + resId);
        view.setImageURI(uri);
    }
}
