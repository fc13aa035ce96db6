/*
 * Walks the forgot-password flow from LoginActivity through GetVerCodeActivity, InputCodeActivity
 * and InputPwdActivity back to LoginActivity. askForCode enters a phone and requests a code. It
 * returns the code screen, or null when the server answers with a dialog instead. Codes are read
 * from BackendStandIn so a test can enter a wrong one and then the right one. Further tests cover
 * an unregistered phone and a stopped backend.
 */
package com.cn.mitebex.bluebird.moudles.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

public class ResetPasswordTest extends AppTest {

    private static InputCodeActivity askForCode(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget);
        GetVerCodeActivity getCode = follow(login, GetVerCodeActivity.class);
        // The get-code button stays disabled until a phone number is typed.
        assertFalse(getCode.findViewById(R.id.btn_get_code).isEnabled());
        type(getCode, R.id.et_input_phone, phone);
        click(getCode, R.id.btn_get_code);
        // Waits for either outcome, the next screen or a dialog, then returns null in the dialog
        // case.
        waitFor(() -> shadowOf(getCode).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(getCode).peekNextStartedActivity() == null ? null : follow(getCode, InputCodeActivity.class);
    }

    @Test
    public void codeFromTheServerSetsANewPasswordThatLogsIn() {
        InputCodeActivity code = askForCode(PHONE);
        assertTrue(text(code.getWindow().getDecorView(), R.id.tv_reset_code).endsWith("秒后可重发"));
        String first = BackendStandIn.lastCode(PHONE);
        // Always enters a code that differs from the issued one: "4321" if the real code is
        // "1234", otherwise "1234".
        type(code, R.id.et_input_code, first.equals("1234") ? "4321" : "1234");
        click(code, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Advancing the main looper by sixty seconds runs out the resend countdown without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(code.getWindow().getDecorView(), R.id.tv_reset_code));
        click(code, R.id.tv_reset_code);
        // A resend stores a second code row, and only the newest code is entered next.
        waitFor(() -> BackendStandIn.rows("vcodes").size() == 2);
        settle();
        type(code, R.id.et_input_code, BackendStandIn.lastCode(PHONE));
        click(code, R.id.btn_next);
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);

        InputPwdActivity pwd = follow(code, InputPwdActivity.class);
        // Five characters keep the next button disabled, while the six-character password that
        // follows is accepted.
        type(pwd, R.id.et_input_pwd, "abc12");
        assertFalse(pwd.findViewById(R.id.btn_next).isEnabled());
        type(pwd, R.id.et_input_pwd, "abc123");
        click(pwd, R.id.btn_next);
        waitFor(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The new password is written to staff record "u1", the seeded account.
        assertEquals("abc123", BackendStandIn.row("staff", "u1").getString("password"));

        LoginActivity login = follow(pwd, LoginActivity.class);
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // The old password is refused after the reset.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, MainActivity.class);
    }

    @Test
    public void unknownPhoneGetsTheServersDialog() {
        // An unregistered number never reaches the code screen.
        assertEquals(null, askForCode("13900009999"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该手机号未注册，请联系门店管理员", text(dialog.getWindow().getDecorView(), R.id.tv_mid_tip));
    }

    @Test
    public void codeRequestWithoutNetworkSaysSo() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget);
        GetVerCodeActivity getCode = follow(login, GetVerCodeActivity.class);
        type(getCode, R.id.et_input_phone, PHONE);
        // The backend stops only after the phone is typed, so the code request itself is the call
        // that fails.
        BackendStandIn.stop();
        click(getCode, R.id.btn_get_code);
        waitFor(() -> "获取验证码失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
    }
}
