package com.cn.mitebex.bluebird;

import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.facebook.soloader.SoLoader;

/** The host's part under Robolectric: the JVM has no native libraries, so SoLoader runs in test mode. */
public class TestApplication extends ApplicationInfo {
    @Override
    public void onCreate() {
        // Set before super.onCreate() so anything started there already sees SoLoader in test
        // mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
