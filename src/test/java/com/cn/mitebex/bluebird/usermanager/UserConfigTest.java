/*
 * Checks that UserConfig keeps a saved UserDataInfo so a new UserConfig reads it back. It also
 * checks that with nothing saved, it still returns a user with no id that is not logged in.
 */
package com.cn.mitebex.bluebird.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cn.mitebex.bluebird.net.response.UserDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserConfigTest {

    @Test
    public void savedUserSurvivesANewUserConfig() {
        UserDataInfo user = new UserDataInfo();
        user.setUserid("u1");
        user.setUsername("林晓");
        user.setPhone("13800138000");
        user.setPassword("123456");
        user.role = "0,1";
        user.setIsLogin(true);
        new UserConfig().saveUserInfo(user);

        // A fresh instance reads the stored copy, so the save did not live only in the first
        // object.
        UserConfig fresh = new UserConfig();
        UserDataInfo read = fresh.getUserinfo();
        assertEquals("林晓", read.getUsername());
        assertEquals("13800138000", read.getPhone());
        assertEquals("0,1", read.role);
        assertTrue(read.isLogin());
        assertEquals("u1", fresh.getUserID());
        assertTrue(fresh.exist("u1"));

        // Saving again overwrites the stored login flag.
        read.setLogin(false);
        fresh.saveUserInfo(read);
        assertFalse(new UserConfig().getUserinfo().isLogin());
    }

    @Test
    public void nothingStoredGivesAnEmptyUser() {
        // Robolectric gives each test a fresh application, so nothing is stored yet.
        UserDataInfo read = new UserConfig().getUserinfo();
        assertNotNull(read);
        assertNull(read.getUserid());
        assertFalse(read.isLogin());
    }
}
