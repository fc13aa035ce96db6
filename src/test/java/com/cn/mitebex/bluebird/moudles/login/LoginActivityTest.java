package com.cn.mitebex.bluebird.moudles.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.usermanager.UserConfig;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    @Test
    public void seededAccountLogsInToTheMainScreenAndIsSaved() {
        MainActivity main = login();
        assertTrue(UserConfig.getInstance().getUserinfo().isLogin());
        assertEquals(PHONE, new UserConfig().getUserinfo().getPhone());
        assertEquals(PASSWORD, new UserConfig().getUserinfo().getPassword());
    }
}
