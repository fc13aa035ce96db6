/*
 * Goes from settings to the feedback screen and checks that the submit button starts disabled.
 * Whitespace-only feedback must be refused with a toast while the screen stays open. Real feedback
 * with a phone number must close the screen and become the first feedback row in BackendStandIn,
 * stored with user id u1.
 */
package com.cn.mitebex.bluebird.moudles.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class OpinionActivityTest extends AppTest {

    @Test
    public void feedbackIsStoredAndTheScreenCloses() {
        login();
        MySettingActivity setting = launch(MySettingActivity.class);
        click(setting, R.id.rl_opinion);
        OpinionActivity opinion = follow(setting, OpinionActivity.class);
        assertFalse(opinion.findViewById(R.id.btn_process_detail).isEnabled());

        type(opinion, R.id.et_opinion, "  ");
        click(opinion, R.id.btn_process_detail);
        // Two spaces are refused as empty, so the content is judged after blanks are trimmed.
        waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opinion.isFinishing());

        type(opinion, R.id.et_opinion, "希望增加课程提醒");
        type(opinion, R.id.et_phone_no, "13900001111");
        click(opinion, R.id.btn_process_detail);
        waitFor(opinion::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONObject saved = BackendStandIn.rows("feedback").get(0);
        assertEquals("希望增加课程提醒", saved.getString("content"));
        assertEquals("13900001111", saved.getString("contact"));
        assertEquals("u1", saved.getString("userid"));
    }
}
