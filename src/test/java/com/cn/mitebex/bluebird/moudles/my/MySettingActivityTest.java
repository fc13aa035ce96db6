/*
 * Checks the settings screen reached from the main screen's two tabs, and its log-out flow.
 * openFrom taps a tab's settings icon, calls settle(), and picks up the settings screen from the
 * main activity. The first test opens the screen from both tabs in turn and checks the profile
 * shown the second time. The second test first cancels the confirmation dialog and then confirms
 * it. It then checks that both screens finish, that the saved user config and user id are cleared,
 * and that the login screen opened afterwards stays put with an empty password.
 */
package com.cn.mitebex.bluebird.moudles.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.activity.DayFragment;
import com.cn.mitebex.bluebird.activity.WorkFragment;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.login.LoginActivity;
import com.cn.mitebex.bluebird.usermanager.UserConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MySettingActivityTest extends AppTest {

    /**
     * The tab's fragment must already have a view, because getView() is dereferenced. settle()
     * runs between the tap and follow() so the settings screen started by the tap can be picked
     * up.
     */
    private static MySettingActivity openFrom(MainActivity main, Class<? extends Fragment> tab) {
        tab(main, tab).getView().findViewById(R.id.iv_setting).performClick();
        settle();
        return follow(main, MySettingActivity.class);
    }

    @Test
    public void eitherTabOpensTheSavedUsersProfile() {
        MainActivity main = login();
        openFrom(main, DayFragment.class);
        MySettingActivity setting = openFrom(main, WorkFragment.class);
        View root = setting.getWindow().getDecorView();
        assertEquals("林晓", text(root, R.id.tv_name));
        assertEquals("会籍顾问", text(root, R.id.tv_user_type));
        // The avatar is checked through the string form of the image view's controller, which must
        // contain the girl drawable's resource id after a slash.
        String avatar = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) setting.findViewById(R.id.iv_user_header)).getController());
        assertTrue(avatar, avatar.contains("/" + R.drawable.iv_girl));
    }

    @Test
    public void logOutAfterConfirmingReturnsToALoginThatWaits() {
        MainActivity main = login();
        MySettingActivity setting = openFrom(main, WorkFragment.class);
        click(setting, R.id.btn_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号？", text(dialog.getWindow().getDecorView(), R.id.tv_header_tip));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(setting.isFinishing());

        click(setting, R.id.btn_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(UserConfig.getInstance().getUserinfo().isLogin());
        assertEquals("", ApplicationInfo.getPreferences().getString("userconfig"));
        assertNull(UserConfig.getInstance().getUserID());

        LoginActivity login = follow(setting, LoginActivity.class);
        settle();
        // No activity started from the login screen shows that it waits for input instead of
        // moving on by itself.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", text(login.getWindow().getDecorView(), R.id.et_password));
    }
}
