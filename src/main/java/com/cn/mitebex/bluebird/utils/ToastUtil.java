package com.cn.mitebex.bluebird.utils;

import android.widget.Toast;

import com.cn.mitebex.bluebird.BaseApp;

/**
 * Short toasts on the application context; call on the main thread.
 */
public class ToastUtil {

    public static void setToast(String msg) {
        // Call on the main thread, because a toast from a thread without a Looper throws.
        Toast.makeText(BaseApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
