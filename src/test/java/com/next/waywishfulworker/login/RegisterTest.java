/*
 * Walks the registration screen from SMS code to confirm, through both agreement dialogs, and on
 * into real-name authentication. It checks what reaches the server: the stored password digest,
 * the name, city and type ids, and the number of uploaded files. Fields are filled from the FORM
 * table through enter. enter types into text fields, opens the city and work-type pickers, or
 * feeds an image file back as an album result. Two tests call the authentication screen directly
 * under native graphics so real JPEG compression runs. They also check the compression cache and
 * failure handling.
 */
package com.next.waywishfulworker.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.http.ApplicationValues;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Registering, then the real-name authentication of the new worker. */
public class RegisterTest extends AppTest {

    private static final String PHONE = "13900000009";

    /**
     * pswd2 is the confirmation password. Passing anything other than "654321" leaves the form
     * with mismatched passwords.
     */
    private RegisterActivity fill(String pswd2) {
        // Both agreement flags start false, so the confirm tap shows the agreement dialogs again.
        RegisterActivity.privacy = RegisterActivity.privacy2 = false;
        RegisterActivity a = AppHost.launch(RegisterActivity.class, null);
        type(a, R.id.phone, PHONE);
        click(a, R.id.bt_code);
        assertTrue(toastShown("成功"));
        type(a, R.id.code, server.smsCode(PHONE));
        type(a, R.id.pswd, "654321");
        type(a, R.id.agin_pswd, pswd2);
        return a;
    }

    /**
     * Clicks a view inside the most recently shown dialog. This is how the agreement and notice
     * buttons are pressed.
     */
    private static void dialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Fills a matching form and waits 1.1 s of clock so the code button shows its countdown and
     * stays disabled. It then taps confirm and agrees twice, once per agreement dialog. Only the
     * third confirm tap submits.
     */
    private Activity register() {
        RegisterActivity a = fill("654321");
        TextView button = a.findViewById(R.id.bt_code);
        AppHost.run(1100);
        assertTrue(button.getText().toString().endsWith("秒后重新获取") && !button.isEnabled());
        for (int i = 0; i < 2; i++) {
            click(a, R.id.sure);
            dialog(R.id.tv_agree);
        }
        click(a, R.id.sure);
        assertTrue(toastShown("注册成功"));
        return AppHost.follow();
    }

    @Test
    public void registerReachesAuthentication() {
        assertTrue(register() instanceof AuthenticationActivity);
        // The server must hold a fixed hex digest, not the typed text.
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", server.user(PHONE).password);
        // started.get(0) is the registration screen. Its countdown must freeze once every screen
        // is closed.
        TextView button = AppHost.started.get(0).findViewById(R.id.bt_code);
        AppHost.closeAll();
        String shown = button.getText().toString();
        AppHost.run(1100);
        assertEquals("the countdown ends with the screen", shown, button.getText().toString());
    }

    @Test
    public void agreementsThatDidNotArriveAreToldNotOpened() throws Exception {
        // With the server stopped before launch, the agreement texts never load. Each agreement
        // link must then report the failure instead of opening.
        server.stop();
        RegisterActivity a = AppHost.launch(RegisterActivity.class, null);
        assertTrue(toastShown("请求失败"));
        for (int id : new int[]{R.id.tv_str, R.id.tv_ste}) {
            ShadowToast.reset();
            click(a, id);
            assertTrue(toastShown("请求失败"));
        }
    }

    @Test
    public void registerChecksRefuseWithoutServerCall() {
        RegisterActivity a = fill("654320");
        // Fields are emptied in this order, so each newly blank field comes earlier in the form
        // than those already blank. The test expects that field's own message each time.
        Object[][] cases = {{R.id.agin_pswd, "请再次确认您输入的密码"}, {R.id.pswd, "请输入密码"},
                {R.id.code, "请输入验证码"}, {R.id.phone, "请输入手机号"}};
        click(a, R.id.sure);
        assertTrue(toastShown("输入密码与再次输入密码不一致"));
        for (Object[] c : cases) {
            type(a, (int) c[0], "");
            click(a, R.id.sure);
            assertTrue(toastShown((String) c[1]));
        }
        a = fill("654321");
        // Refusing and then agreeing for each dialog shows that a refusal neither submits nor
        // blocks a later agreement.
        for (int id : new int[]{R.id.tv_notagree, R.id.tv_agree, R.id.tv_notagree, R.id.tv_agree}) {
            click(a, R.id.sure);
            dialog(id);
        }
        type(a, R.id.code, "1");
        click(a, R.id.sure);
        assertTrue(toastShown("验证码错误"));
        // A wrong code must leave no user on the server and start no screen.
        assertNull(server.user(PHONE));
        assertNull(AppHost.follow());
    }

    /**
     * Waits up to 5 s for a first row, then sends a down and an up one pixel inside that row's
     * corner, as a tap.
     */
    private static void tap(RecyclerView list) {
        assertTrue(AppHost.await(() -> list.getChildCount() > 0, 5000));
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getX() + 1, row.getY() + 1, 0));
        }
    }

    /**
     * Opens the picker popup and chooses the album option. It then writes a 40×30 JPEG and returns
     * its file Uri as the album result. The file name carries the view id, so each photo field has
     * its own file.
     */
    private void pick(Activity a, int id) throws Exception {
        click(a, id);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_album).performClick();
        File file = new File(a.getCacheDir(), "pick" + id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Rows are {missing-field toast, view id, text}. Rows without text are the city picker, the
     * work-type picker or one of the three photo fields.
     */
    private static final Object[][] FORM = {{"请填写姓名", R.id.et_name, "周师傅"},
            {"请填写身份证号", R.id.et_idnum, "110101199001011234"}, {"请输入手机号", R.id.et_phone, PHONE},
            {"请输选择城市", R.id.tv_in_city}, {"请输入工种", R.id.et_worktype}, {"请选擅长项目", R.id.et_goodproject, "水电"},
            {"请选择身份证正面照片", R.id.iv_idfront}, {"请选择身份证背面照片", R.id.iv_idback}, {"请选择个人照片", R.id.iv_person}};

    private void enter(Activity a, Object[] field) throws Exception {
        int id = (int) field[1];
        // Text fields are typed. tv_in_city and et_worktype open picker screens and confirm
        // through title2. Every other id is a photo picked from the album.
        if (a.findViewById(id) instanceof EditText) {
            type(a, id, (String) field[2]);
        } else if (id == R.id.tv_in_city) {
            click(a, id);
            Activity city = AppHost.follow();
            RecyclerView cities = city.findViewById(R.id.rightRecyclerView);
            // The city list only needs to be loaded. Confirming without a tap is expected to keep
            // a default city.
            assertTrue(AppHost.await(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 0, 5000));
            click(city, R.id.title2);
        } else if (id == R.id.et_worktype) {
            click(a, id);
            Activity types = AppHost.follow();
            tap(types.findViewById(R.id.rightRecyclerView));
            click(types, R.id.title2);
        } else {
            pick(a, id);
        }
    }

    @Test
    public void authenticationAfterRegisterIsUnderReview() throws Exception {
        Activity a = register();
        for (Object[] field : FORM) {
            enter(a, field);
        }
        pick(a, R.id.iv_authen2);
        click(a, R.id.bt_commit);
        StubServer.User u = server.user(PHONE);
        assertTrue(AppHost.await(() -> u.isReal == 3, 10000));
        // All four values are joined into one string, so a failure shows them together. There are
        // four files: the three FORM photos plus iv_authen2.
        assertEquals("周师傅|380|11|4", u.realName + "|" + u.cityId + "|" + u.typeIds + "|" + u.realFiles.size());
        // The notice dialog appears asynchronously, so the test waits until it has a sure button
        // before reading its text.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null, 5000));
        assertEquals("您的实名认证已提交后台审核请 耐心等待",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        dialog(R.id.sure);
        assertTrue(AppHost.follow() instanceof MainActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void authenticationNeedsEachFieldAndSendsThreePhotosAlone() throws Exception {
        ApplicationValues.phone = "13800000003";
        Activity a = AppHost.launch(AuthenticationActivity.class, null);
        for (Object[] field : FORM) {
            // Committing before each field is filled expects that field's message. This shows the
            // screen checks fields in FORM order.
            click(a, R.id.bt_commit);
            assertTrue(toastShown((String) field[0]));
            enter(a, field);
        }
        click(a, R.id.bt_commit);
        StubServer.User u = server.user("13800000003");
        // Without iv_authen2, exactly three files are sent. is_real 3 is the under-review state
        // asserted here.
        assertTrue(AppHost.await(() -> u.isReal == 3 && u.realFiles.size() == 3, 10000));
        assertTrue(images(u.realFiles));
        File dir = new File(a.getCacheDir(), "Luban/image");
        // The compressed copies in the cache directory must be removed after upload, and nothing
        // may be written to external storage.
        assertTrue("compressed copies kept", AppHost.await(() -> dir.list().length == 0, 5000));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Luban").exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void authenticationToldOfFailedCompressionAndSendsNothingOnceClosed() throws Exception {
        ApplicationValues.phone = "13800000003";
        Activity a = AppHost.launch(AuthenticationActivity.class, null);
        for (Object[] field : FORM) {
            enter(a, field);
        }
        // Deleting the picked person photo makes compression fail, which the commit must report.
        assertTrue(new File(a.getCacheDir(), "pick" + R.id.iv_person + ".jpg").delete());
        click(a, R.id.bt_commit);
        assertTrue(toastShown("图片压缩失败"));
        pick(a, R.id.iv_person);
        List<Runnable> compressions = new ArrayList<>();
        // I/O work is queued rather than run, so two commits and the close all happen before any
        // compression finishes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(compressions::add));
        click(a, R.id.bt_commit);
        click(a, R.id.bt_commit);
        AppHost.closeAll();
        RxJavaPlugins.reset();
        // The queued compressions run only after every screen is closed. 2 s later, the server
        // must still hold no files.
        compressions.forEach(Runnable::run);
        AppHost.run(2000);
        assertTrue(server.user("13800000003").realFiles.isEmpty());
    }
}
