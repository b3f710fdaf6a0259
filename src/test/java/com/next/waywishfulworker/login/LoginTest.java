/*
 * Drives the code login and password login screens against the test server. It checks each toast,
 * which screen a submit opens, and the token saved in the "login" preferences. loginReaches is the
 * shared submit step. A refused attempt starts no screen, so the tests expect null from it.
 */
package com.next.waywishfulworker.login;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.*;

/** Logging in with an SMS code or a password; the login is saved for the next start. */
public class LoginTest extends AppTest {

    private static final String PHONE = "13800000001";

    /**
     * The toast is asserted before routing, so a wrong message fails first. The return value is
     * whatever screen the confirm tap started.
     */
    private Activity loginReaches(Activity a, String toast) {
        click(a, R.id.sure);
        assertTrue(toastShown(toast));
        return AppHost.follow();
    }

    /**
     * The saved token must equal the token the server holds for this phone. The empty default
     * makes a missing entry fail the comparison instead of throwing.
     */
    private void assertSaved() {
        assertEquals(server.user(PHONE).token, RuntimeEnvironment.getApplication()
                .getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", ""));
    }

    @Test
    public void codeLoginRefusesWrongCodeThenReachesMainAndIsSaved() {
        Activity a = AppHost.launch(VerificationCodeLoginActivity.class, null);
        type(a, R.id.phone, PHONE);
        click(a, R.id.bt_code);
        assertTrue(toastShown("成功"));
        type(a, R.id.code, "1");
        // A one-digit code is refused, and the later correct code must still succeed on the same
        // screen.
        assertNull(loginReaches(a, "验证码错误"));
        type(a, R.id.code, server.smsCode(PHONE));
        assertTrue(loginReaches(a, "登录成功") instanceof MainActivity);
        assertSaved();
    }

    @Test
    public void countdownEndsWithTheScreenAndAFailedCodeRequestIsTold() throws Exception {
        Activity a = AppHost.launch(VerificationCodeLoginActivity.class, null);
        type(a, R.id.phone, PHONE);
        click(a, R.id.bt_code);
        assertTrue(toastShown("成功"));
        TextView button = a.findViewById(R.id.bt_code);
        // Every screen is closed before the 1100 ms advance, so an unchanged label shows that the
        // countdown stopped with its screen.
        AppHost.closeAll();
        String shown = button.getText().toString();
        AppHost.run(1100);
        assertEquals(shown, button.getText().toString());
        // With the server stopped, a fresh code request must end in the request-failed toast
        // rather than the success toast.
        server.stop();
        a = AppHost.launch(VerificationCodeLoginActivity.class, null);
        type(a, R.id.phone, PHONE);
        click(a, R.id.bt_code);
        assertTrue(toastShown("请求失败"));
    }

    @Test
    public void passwordLoginReachesMainAndWrongPasswordStays() {
        Activity a = AppHost.launch(LoginActvity.class, null);
        type(a, R.id.phone, PHONE);
        type(a, R.id.pswd, "12345");
        assertNull(loginReaches(a, "密码错误"));
        type(a, R.id.pswd, "123456");
        assertTrue(loginReaches(a, "登录成功") instanceof MainActivity);
        assertSaved();
    }
}
