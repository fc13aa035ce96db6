/*
 * Keeps the running application object and a preferences helper built from its application context
 * in static fields, so other code can reach both through the static getters. Both getters return
 * null until onCreate has run, and the static setters can replace either value at any time.
 */
package com.cn.mitebex.bluebird.application;

import com.cn.mitebex.bluebird.BaseApp;
import com.cn.mitebex.bluebird.utils.SharePreferenceUtil;

public class ApplicationInfo extends BaseApp {

    private static ApplicationInfo instance;
    private static SharePreferenceUtil preferences;

    public static ApplicationInfo getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        preferences = new SharePreferenceUtil(this.getApplicationContext());

    }

    public static SharePreferenceUtil getPreferences() {
        return preferences;
    }

    public static void setInstance(ApplicationInfo instance) {
        ApplicationInfo.instance = instance;
    }

    public static void setPreferences(SharePreferenceUtil preferences) {
        ApplicationInfo.preferences = preferences;
    }

}
