/*
 * Checks that the launch intent the package manager gives for the app's own package names the
 * login screen, then starts that screen from the intent. It types username and password pairs to
 * show the login button stays off until both are valid: an eleven-digit number with a
 * six-character password stays off, and so does PHONE with a five-character one.
 */
package com.cn.mitebex.bluebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.login.LoginActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void manifestStartsTheLoginScreenWhoseButtonWaitsForValidInput() throws Exception {
        ApplicationInfo app = ApplicationInfo.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        // The class is loaded from the component name in the intent, not from the import, and
        // asSubclass fails the test if that class is not an Activity.
        Activity login = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);

        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_username, "12345678901");
        type(login, R.id.et_password, "123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, "12345");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_password, PASSWORD);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }
}
