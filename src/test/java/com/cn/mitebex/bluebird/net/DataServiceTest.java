package com.cn.mitebex.bluebird.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;
import com.cn.mitebex.bluebird.usermanager.UserConfig;

import org.junit.Test;
import org.xutils.common.Callback;

/** The stand-in answers the app's own DataService as the screens call it. */
public class DataServiceTest extends AppTest {

    static class Answer<T> implements Callback.CommonCallback<T> {
        T result;
        Throwable error;

        @Override public void onSuccess(T result) { this.result = result; }
        @Override public void onError(Throwable ex, boolean isOnCallback) { error = ex; }
        @Override public void onCancelled(CancelledException cex) { }
        @Override public void onFinished() { }
    }

    private static <T> T await(Answer<T> answer) {
        waitFor(() -> answer.result != null || answer.error != null);
        if (answer.error != null) {
            throw new AssertionError(answer.error);
        }
        return answer.result;
    }

    @Test
    public void loginChecksThePassword() {
        DataService service = new DataService();
        Answer<UserDataInfo> wrong = new Answer<UserDataInfo>() { };
        service.LoginAccount_GG(ApplicationInfo.getInstance(), wrong, PHONE, "654321");
        assertNotEquals("200", await(wrong).getCode());
        assertEquals("密码错误", wrong.result.getMsg());

        Answer<UserDataInfo> right = new Answer<UserDataInfo>() { };
        service.LoginAccount_GG(ApplicationInfo.getInstance(), right, PHONE, PASSWORD);
        assertEquals("200", await(right).getCode());
        assertEquals(PHONE, right.result.getPhone());
    }

    @Test
    public void savedCustomerIsListed() {
        DataService service = new DataService();
        Answer<UserDataInfo> login = new Answer<UserDataInfo>() { };
        service.LoginAccount_GG(ApplicationInfo.getInstance(), login, PHONE, PASSWORD);
        UserConfig.getInstance().saveUserInfo(await(login));

        Answer<BaseResponse> save = new Answer<BaseResponse>() { };
        service.submitNewUserMsg(ApplicationInfo.getInstance(), save, "周新", "13911112222", "zx", "男", "is1", 1,
                "ct1", "", "");
        assertEquals("200", await(save).getCode());

        Answer<MemberListEntry> list = new Answer<MemberListEntry>() { };
        service.getRankList(ApplicationInfo.getInstance(), list, "", "", "followUpTime", "desc", 1, 50);
        boolean found = false;
        for (MemberListEntry.DatasBean row : await(list).getDatas()) {
            found |= "13911112222".equals(row.getMobile()) && "周新".equals(row.getName());
        }
        assertEquals(true, found);
    }
}
