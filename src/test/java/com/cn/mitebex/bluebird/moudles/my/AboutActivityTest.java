package com.cn.mitebex.bluebird.moudles.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.R;

import java.util.Calendar;

import org.junit.Test;

/**
 * Walks the path a user takes, settings to About to privacy policy, and checks each screen's
 * texts.
 */
public class AboutActivityTest extends AppTest {

    @Test
    public void showsThePackageVersionAndOpensThePrivacyPolicy() {
        login();
        MySettingActivity setting = launch(MySettingActivity.class);
        click(setting, R.id.rl_about);
        AboutActivity about = follow(setting, AboutActivity.class);
        View root = about.getWindow().getDecorView();
        assertEquals("v1.0", text(root, R.id.tv_app_version));
        // The year is read at assertion time, so the expected text follows the device clock.
        assertEquals("©" + Calendar.getInstance().get(Calendar.YEAR), text(root, R.id.tv_year));

        click(about, R.id.rl_privacy_policy);
        PrivacyPolicyActivity policy = follow(about, PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(policy.getWindow().getDecorView(), R.id.title_text));
    }
}
