/*
 * Opens the main screen with a saved login, switches to the my tab, and checks the user centre and
 * each screen it links to. It also checks the message badge drawable, logout and the persisted
 * sound switch. The customer-service call and chat are checked as well. Name change is followed
 * from personal info back into the tab. text and open are package-visible so other tests in this
 * package reuse them.
 */
package com.next.waywishfulworker.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.fragment.MyOrderFragment;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.login.SplashActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab, its links and the screens they open, and a name changed in personal info. */
public class MyTabTest extends AppTest {

    /**
     * Waits up to 5 s for the user name, so the tab's data has loaded before a test goes on.
     */
    private MainActivity myTab() throws Exception {
        saveLogin("13800000001");
        MainActivity main = AppHost.launch(MainActivity.class, null);
        click(main, R.id.tab_my);
        assertTrue(AppHost.await(() -> "张师傅".equals(text(main, R.id.username)), 5000));
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and returns the screen that tap started.
     */
    static Activity open(Activity a, int id) {
        click(a, id);
        return AppHost.follow();
    }

    /**
     * Drawables are compared by constant state, which two loads of the same resource share. The
     * match is polled for up to 5 s.
     */
    private static boolean badge(Activity a, int res) {
        return AppHost.await(() -> ((ImageView) a.findViewById(R.id.iv_msg)).getDrawable().getConstantState()
                == a.getResources().getDrawable(res).getConstantState(), 5000);
    }

    /**
     * Triggers the refresh layout's auto refresh, which reloads the tab's data.
     */
    private static void pull(Activity a) {
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    @Test
    public void myTabShowsUserCentreAndOpensItsLinks() throws Exception {
        MainActivity main = myTab();
        assertEquals("13800000001", text(main, R.id.mobile));
        assertEquals("个人编号：NO00001", text(main, R.id.tv_worker_num));
        assertTrue(badge(main, R.drawable.xiaoxi2new));
        // ids and screens are paired by index. Each tap must open the screen at the same position.
        int[] ids = {R.id.personal, R.id.system_message, R.id.setting, R.id.customer_information};
        Class<?>[] screens = {PersonalInformationActivity.class, SystemMessageActivity.class, SettingActivity.class,
                CustomerInformationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i], open(main, ids[i]).getClass());
        }
        click(main, R.id.my_order);
        AppHost.run(100);
        // After the order tab is tapped, only the MyOrderFragment may be visible. The fragment
        // class name labels any failure.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), f instanceof MyOrderFragment, !f.isHidden());
        }
    }

    @Test
    public void repliesAfterTheMainScreenClosedAreDropped() throws Exception {
        saveLogin("13800000001");
        // The launch and close run while this thread holds the server object's monitor. Any server
        // code synchronized on that object waits until the screen is closed. The test passes if
        // the next 2 s raise nothing.
        synchronized (server) {
            AppHost.launch(MainActivity.class, null);
            AppHost.closeAll();
        }
        AppHost.run(2000);
    }

    @Test
    public void unknownTokenInMyTabGoesToLogin() throws Exception {
        MainActivity main = myTab();
        // A token the server does not know, sent by a refresh, must lead to the login screen.
        ApplicationValues.token = "gone";
        pull(main);
        assertTrue(AppHost.await(() -> AppHost.follow() instanceof LoginActvity, 5000));
    }

    @Test
    public void nameChangedFromPersonalInfoShowsThereAndInMyTab() throws Exception {
        MainActivity main = myTab();
        Activity info = open(main, R.id.personal);
        Activity name = open(info, R.id.username_linear);
        // Confirming with the field empty must be refused first.
        click(name, R.id.tv_confirm);
        assertTrue(toastShown("请输入用户名"));
        type(name, R.id.et_name, "张大师");
        click(name, R.id.tv_confirm);
        assertTrue(toastShown("修改成功"));
        assertTrue(name.isFinishing());
        assertEquals("张大师", text(info, R.id.username));
        // The info screen shows the new name at once, but the main tab updates asynchronously. The
        // server must also store it.
        assertTrue(AppHost.await(() -> "张大师".equals(text(main, R.id.username)), 5000));
        assertEquals("张大师", server.user("13800000001").name);
    }

    @Test
    public void walletShowsBalance() throws Exception {
        assertEquals("1280.50", text(open(myTab(), R.id.my_wallet), R.id.tv_money));
    }

    @Test
    public void messagesListOpenPagesAndClearBadge() throws Exception {
        MainActivity main = myTab();
        RecyclerView list = open(main, R.id.system_message).findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> list.getChildCount() == 3, 5000));
        assertEquals("欢迎加入", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // The third row has no page, so tapping it starts nothing. The first row opens a web view
        // at URL plus "msg/1".
        list.getChildAt(2).performClick();
        assertNull(AppHost.follow());
        list.getChildAt(0).performClick();
        WebView page = AppHost.follow().findViewById(R.id.webView);
        assertEquals(ApplicationValues.URL + "msg/1", shadowOf(page).getLastLoadedUrl());
        // After the messages are opened, a refresh must switch the badge to the other drawable.
        pull(main);
        assertTrue(badge(main, R.drawable.xiaoxi2));
    }

    @Test
    public void settingsKeepSoundSwitchAndLogOut() throws Exception {
        MainActivity main = myTab();
        Activity set = open(main, R.id.setting);
        Switch sound = set.findViewById(R.id.sound_switch);
        assertTrue(sound.isChecked());
        // Turning the switch off must clear ApplicationValues.mIsChecked at once.
        sound.performClick();
        assertFalse(ApplicationValues.mIsChecked);
        click(set, R.id.logout);
        assertTrue(main.isFinishing());
        assertEquals(LoginActvity.class, AppHost.follow().getClass());
        AppHost.closeAll();
        // After logout, a fresh start must route to login, so the saved login is gone.
        AppHost.launch(SplashActivity.class, null);
        for (int i = 0; i < 8; i++) {
            AppHost.run(500);
            AppHost.follow();
        }
        assertEquals(LoginActvity.class, AppHost.top().getClass());
        // The flag is forced true, so false after launch can only come from the saved setting.
        ApplicationValues.mIsChecked = true;
        AppHost.launch(MainActivity.class, null);
        assertFalse("the next main screen reads the saved switch", ApplicationValues.mIsChecked);
    }

    @Test
    public void customerServiceCallsAndChats() throws Exception {
        // Cleared first, so a target left by an earlier test cannot satisfy the last check.
        RongIM.lastTargetId = null;
        Activity cs = open(myTab(), R.id.customer_information);
        assertEquals("400-800-1234", text(cs, R.id.tv_phone));
        click(cs, R.id.tv_phone);
        // Without CALL_PHONE, the tap only shows the permission toast. After the grant, it starts
        // an ACTION_CALL with a tel: Uri of the shown number.
        assertTrue(toastShown("请开启权限!"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(cs, R.id.tv_phone);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        click(cs, R.id.tv_chat);
        assertEquals("kefu001", RongIM.lastTargetId);
    }
}
