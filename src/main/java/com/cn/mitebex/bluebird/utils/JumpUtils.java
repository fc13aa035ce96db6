package com.cn.mitebex.bluebird.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cn.mitebex.bluebird.MainActivity;

/**
 * Starts screens. Extras go in with putExtras, so receivers can read them either through
 * getIntent().getXxxExtra or getIntent().getExtras().
 */
public class JumpUtils {

    /**
     * Pass an Activity, because starting from a non-activity context without
     * FLAG_ACTIVITY_NEW_TASK fails.
     */
    public static void JumpTo(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void JumpTo(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // putExtras copies the bundle's entries into the intent's extras.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen as the only one left: every other screen of the app is closed (used to go
     * back to login).
     */
    public static void JumpToActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // CLEAR_TASK takes effect only together with NEW_TASK. The task is emptied before the
        // screen starts, so Back leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode) {
        // Only a requestCode of 0 or more brings a result back to onActivityResult.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns to the running main screen, closing every screen above it.
     */
    public static void JumpToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP closes the screens above MainActivity. SINGLE_TOP keeps the running instance,
        // which gets onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
