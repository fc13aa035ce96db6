/*
 * Checks LoginActivity against the account seeded as PHONE and PASSWORD. A good login reaches
 * MainActivity with a two-page ViewPager and stores the login state and credentials in UserConfig.
 * A later LoginActivity then prefills the phone and moves on to MainActivity by itself. A wrong
 * password shows the server's message and starts nothing.
 */
package com.cn.mitebex.bluebird.moudles.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.usermanager.UserConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void seededAccountLogsInToTheMainScreenAndIsSaved() {
        MainActivity main = login();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(UserConfig.getInstance().getUserinfo().isLogin());
        // A new UserConfig is also read, so the credentials must be readable beyond the shared
        // instance.
        assertEquals(PHONE, new UserConfig().getUserinfo().getPhone());
        assertEquals(PASSWORD, new UserConfig().getUserinfo().getPassword());

        LoginActivity next = launch(LoginActivity.class);
        assertEquals(PHONE, text(next.getWindow().getDecorView(), R.id.et_username));
        // The move on to MainActivity happens without any tap and arrives asynchronously.
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        follow(next, MainActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Settling first lets any late start land before the test asserts that none happened.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
