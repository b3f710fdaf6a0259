/*
 * Covers the personal-info screen against the test server: showing the profile and uploading an
 * avatar. It also covers changing the phone with an SMS code, the login password and the work
 * types, and setting then changing the withdrawal password. Several tests check results by logging
 * in straight through the HTTP service, bypassing the screens. Failure paths point
 * ApplicationValues.URL at a 404 address or at a released local port and expect the request-failed
 * toast.
 */
package com.next.waywishfulworker.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.hall.WorkTypeActivity;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.MD5Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;

import javax.imageio.ImageIO;

import host.AppHost;

import static com.next.waywishfulworker.my.MyTabTest.open;
import static com.next.waywishfulworker.my.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info, its avatar, phone, password and work types, and the withdrawal password. */
public class PersonalInfoTest extends AppTest {

    private static final String W = "13800000001";

    /**
     * Saves a login for the phone and opens the screen. It waits until the mobile field shows that
     * phone, which proves the profile has loaded.
     */
    private Activity info(String phone) throws Exception {
        saveLogin(phone);
        Activity a = AppHost.launch(PersonalInformationActivity.class, null);
        assertTrue(AppHost.await(() -> text(a, R.id.mobile).equals(phone), 5000));
        return a;
    }

    /**
     * Sends the phone and the MD5Utils hash of the password. It returns the reply code, which the
     * tests expect as 200 when accepted and 0 when refused.
     */
    private static int login(String phone, String pass) throws Exception {
        return Http.getHttpService().login(phone, MD5Utils.stringToMD5(pass)).execute().body().getCode();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShownAndAvatarUploaded() throws Exception {
        Activity a = info(W);
        // Five fields are joined with spaces, so one assertion checks the whole profile.
        assertEquals("张师傅 张三 水电工,木工 北京市东城区 修改提现密码", text(a, R.id.username) + " " + text(a, R.id.tv_real_name)
                + " " + text(a, R.id.tv_work_type) + " " + text(a, R.id.tv_in_city) + " " + text(a, R.id.tv_pay_pwd));
        click(a, R.id.head_img);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(a.getCacheDir(), "me.png");
        // An 8×8 PNG is enough for a real image file. It is returned as the result of the
        // GET_CONTENT pick.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(AppHost.await(() -> !server.user(W).img.isEmpty(), 5000));
        // The upload must reach the server as a readable image. The later wait confirms it leaves
        // the shown name unchanged.
        assertTrue(images(Collections.singletonList(server.user(W).img)));
        AppHost.run(500);
        assertEquals("the upload keeps the name", "张师傅", text(a, R.id.username));
        // The refresh first runs against the 404 address. The loop then retries the upload against
        // that address and against a closed port.
        ApplicationValues.URL = notFound();
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        AppHost.run(500);
        for (String url : new String[]{ApplicationValues.URL, closedUrl()}) {
            ApplicationValues.URL = url;
            ShadowToast.reset();
            click(a, R.id.head_img);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(png)));
            assertTrue("a refused or lost upload is told", toastShown("请求失败"));
        }
    }

    /**
     * Port 0 lets the system pick a free port. The socket is closed on return, so nothing is
     * expected to listen there.
     */
    private static String closedUrl() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    @Test
    public void phoneChangedWithSmsCodeLogsIn() throws Exception {
        Activity c = open(info(W), R.id.bind_phone_number);
        String phone = "13900000009";
        type(c, R.id.phone, phone);
        click(c, R.id.bt_code);
        assertTrue(toastShown("成功"));
        // Appending a digit to the issued code makes it wrong, which must be refused before the
        // correct code is tried.
        type(c, R.id.code, server.smsCode(phone) + "0");
        click(c, R.id.tv_confirm);
        assertTrue(toastShown("验证码错误"));
        type(c, R.id.code, server.smsCode(phone));
        click(c, R.id.tv_confirm);
        assertTrue(toastShown("修改成功"));
        assertTrue(c.isFinishing());
        // The saved account must switch to the new phone. The server must then accept the new
        // phone and refuse the old one.
        assertEquals(phone, c.getSharedPreferences("login", Context.MODE_PRIVATE).getString("account", ""));
        assertEquals(200, login(phone, "123456"));
        assertEquals(0, login(W, "123456"));
    }

    @Test
    public void loginPasswordChanged() throws Exception {
        Activity c = open(info(W), R.id.change_pswd);
        type(c, R.id.old_pswd, "123456");
        type(c, R.id.pswd, "654321");
        // A confirmation differing from the new password must be refused before any change.
        // Afterwards, only the new password logs in.
        type(c, R.id.agin_pswd, "654320");
        click(c, R.id.tv_confirm);
        assertTrue(toastShown("输入密码与再次输入密码不一致"));
        type(c, R.id.agin_pswd, "654321");
        click(c, R.id.tv_confirm);
        assertTrue(toastShown("修改成功"));
        assertEquals(200, login(W, "654321"));
        assertEquals(0, login(W, "123456"));
    }

    @Test
    public void workTypesChangedAndShown() throws Exception {
        Activity a = info(W);
        Activity c = open(a, R.id.llo_worker_type);
        assertTrue(AppHost.await(() -> text(c, R.id.tv_work_type).equals("水电工,木工"), 5000));
        Activity w = open(c, R.id.tv_change);
        assertTrue(w instanceof WorkTypeActivity);
        RecyclerView left = w.findViewById(R.id.leftRecyclerView), right = w.findViewById(R.id.rightRecyclerView);
        // Both lists are waited on to reach four rows. Left position 1 is tapped, then right
        // position 2.
        assertTrue(AppHost.await(() -> left.getChildCount() == 4, 5000));
        tap(left, 1);
        assertTrue(AppHost.await(() -> right.getChildCount() == 4, 5000));
        tap(right, 2);
        click(w, R.id.title2);
        assertTrue(toastShown("修改成功"));
        // The server must store type ids "13". The change screen shows the new name at once, while
        // the info screen catches up asynchronously.
        assertEquals("13", server.user(W).typeIds);
        assertEquals("油漆工", text(c, R.id.tv_work_type));
        assertTrue(AppHost.await(() -> text(a, R.id.tv_work_type).equals("油漆工"), 5000));
    }

    @Test
    public void withdrawalPasswordSetThenChanged() throws Exception {
        String w = "13800000002";
        Activity a = info(w);
        // A user without a withdrawal password sees the set label. After setting and a refresh,
        // the label must switch to the change text.
        assertEquals("设置提现密码", text(a, R.id.tv_pay_pwd));
        Activity s = open(a, R.id.set_pay_pswd);
        assertTrue(s instanceof SetPayPwdActivity);
        type(s, R.id.passwordEdt1, "112233");
        click(s, R.id.tv_confirm);
        assertTrue(toastShown("设置成功"));
        assertEquals("112233", server.user(w).payPass);
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(AppHost.await(() -> text(a, R.id.tv_pay_pwd).equals("修改提现密码"), 5000));
        Activity c = open(a, R.id.set_pay_pswd);
        // A wrong original password must be refused, and the same screen then accepts the right
        // one.
        type(c, R.id.passwordEdt1, "000000");
        type(c, R.id.passwordEdt, "445566");
        click(c, R.id.tv_confirm);
        assertTrue(toastShown("原提现密码错误"));
        type(c, R.id.passwordEdt1, "112233");
        click(c, R.id.tv_confirm);
        assertTrue(toastShown("修改成功"));
        assertTrue(c.isFinishing());
        assertEquals("445566", server.user(w).payPass);
    }

    @Test
    public void withdrawalPasswordNotSentIsTold() throws Exception {
        Activity s = open(info("13800000002"), R.id.set_pay_pswd);
        type(s, R.id.passwordEdt1, "112233");
        // Both a 404 and a refused connection must be reported. The screen stays open and the
        // server keeps an empty withdrawal password.
        ApplicationValues.URL = notFound();
        click(s, R.id.tv_confirm);
        assertTrue(toastShown("请求失败"));
        ShadowToast.reset();
        ApplicationValues.URL = closedUrl();
        click(s, R.id.tv_confirm);
        assertTrue(toastShown("请求失败"));
        assertFalse(s.isFinishing());
        assertEquals("", server.user("13800000002").payPass);
    }

    private static void tap(RecyclerView rv, int pos) {
        View v = rv.getChildAt(pos);
        // Taps the centre of the child at pos. For example, a row at left 0 with width 200 gives x
        // 100. The up event comes 50 ms after the down, and 50 ms of clock then runs so the click
        // is handled.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.run(50);
    }
}
