/*
 * Robolectric tests that drive the order hall, order detail, city picker and work-type picker
 * against the test server that AppTest starts. Most tests log in the seed worker W, launch a
 * screen through AppHost and wait on the UI with AppHost.await instead of sleeping. Helpers scroll
 * rows into view, tap through real touch events and read adapter data. The Before method resets
 * static sort fields and a city flag kept across tests. The After method closes the screens and
 * drains the main looper, so nothing carries into the next test.
 */
package com.next.waywishfulworker.hall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.DataBean;
import com.next.waywishfulworker.bean.FiltersBean;
import com.next.waywishfulworker.bean.SocketDataBean;
import com.next.waywishfulworker.evenbus.HallWorkTypeEven;
import com.next.waywishfulworker.evenbus.SocketEvent;
import com.next.waywishfulworker.fragment.OrderHallFragment;
import com.next.waywishfulworker.fragment.adapter.AllHallOrderAdapter;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;
import com.next.waywishfulworker.login.AuthenticationActivity;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.my.PersonalInformationActivity;
import com.next.waywishfulworker.myorder.ViewPagerActivity;
import com.next.waywishfulworker.service.socket.WsManager;
import com.next.waywishfulworker.utils.Instance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import host.AppHost;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order hall, grabbing an order, an order's detail, picking a city and work types. */
public class HallTest extends AppTest {

    /**
     * Phone number of the seed worker that hall() and most tests log in as.
     */
    private static final String W = "13800000001";
    /**
     * Set by hall() and used by tests that click controls in the hall.
     */
    private MainActivity main;

    @Before
    public void resetHallOrder() throws Exception {
        // worktime and workmoney are static on OrderHallFragment, so a sort chosen in one test
        // would leak into the next. Reflection resets both to empty.
        for (String name : new String[]{"worktime", "workmoney"}) {
            Field f = OrderHallFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, "");
        }
        // A static flag that one test sets to true, so it is cleared here before each test.
        PersonalInformationActivity.changecity = false;
    }

    /** Closes the screens before the looper is reset, so no hall push is left half-delivered for the next test. */
    @After
    public void closeScreens() {
        AppHost.closeAll();
        // Idling runs any posted messages now, while no screen remains to receive them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in W, opens the main screen and waits until the hall shows exactly the given ids in
     * order, e.g. "6 3 1".
     */
    private RecyclerView hall(String rows) throws Exception {
        saveLogin(W);
        main = AppHost.launch(MainActivity.class, null);
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        rows(rv, rows);
        return rv;
    }

    /**
     * Reads the adapter's data, not the laid-out views, so rows that are off screen count too.
     */
    private static String ids(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (DataBean d : ((AllHallOrderAdapter) rv.getAdapter()).getDatas()) {
            s.append(d.getId()).append(' ');
        }
        return s.toString().trim();
    }

    private static void rows(RecyclerView rv, String want) {
        // Waits up to 8 seconds, then asserts, so a timeout fails showing the expected and actual
        // ids.
        AppHost.await(() -> want.equals(ids(rv)), 8000);
        assertEquals(want, ids(rv));
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolling lays the row out first, because findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        rv.scrollToPosition(pos);
        assertTrue(AppHost.await(() -> rv.findViewHolderForAdapterPosition(pos) != null, 5000));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static View button(RecyclerView rv) {
        // The grab button of the first row.
        return row(rv, 0).findViewById(R.id.tv_bottom_button);
    }

    private static void count(RecyclerView rv, int n) {
        // A missing adapter counts as not ready, so the wait covers both loading and the item
        // count.
        assertTrue(AppHost.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n, 8000));
    }

    private static void tap(RecyclerView rv, int pos) {
        press(rv, row(rv, pos));
        // 350 ms of looper time lets the tap's effects and any quick reply land.
        AppHost.run(350);
    }

    /** Taps where the row v is (or was), without letting any reply in. */
    private static void press(RecyclerView rv, View v) {
        // The centre of the row in RecyclerView coordinates, taken from the view as it is now. A
        // view kept from before a reload still gives the spot it had.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at one spot reads as a single tap to a
        // GestureDetector-based item listener. performClick would reach only the view's own click
        // listener.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int listeners(RecyclerView rv) throws Exception {
        // Reads RecyclerView's private list of item touch listeners, to check that a screen adds
        // its tap listener once rather than on every reload.
        Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
        f.setAccessible(true);
        return ((List<?>) f.get(rv)).size();
    }

    private static void refresh(Activity a) {
        SmartRefreshLayout r = a.findViewById(R.id.refreshLayout);
        // Starts a pull-to-refresh as if the user pulled it. The wait ends when the refresh has
        // finished.
        r.autoRefresh();
        assertTrue(AppHost.await(() -> !r.isRefreshing(), 5000));
    }

    private static Activity reach(Class<?> cls) {
        assertTrue(cls.getSimpleName(), AppHost.await(() -> {
            // Each poll calls AppHost.follow, then tests the class of the top activity. The class
            // name is the failure message.
            AppHost.follow();
            return cls.isInstance(AppHost.top());
        }, 8000));
        return AppHost.top();
    }

    private static void sure() {
        // Confirms the most recent dialog through its sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hallListsOrdersOfCityAndTypeByTimeOrPrice() throws Exception {
        RecyclerView rv = hall("6 3 1");
        assertEquals("北京市东城区", text(main, R.id.tv_address));
        assertEquals("水电工", text(main, R.id.tv_work_type));
        // Each control re-sorts the same three orders by time or by price, in either direction:
        // the time icon gives 3 1 6, the time type 6 1 3, the money icon 3 6 1 and the money type
        // 1 6 3.
        click(main, R.id.iv_time);
        rows(rv, "3 1 6");
        click(main, R.id.tv_time_type);
        rows(rv, "6 1 3");
        click(main, R.id.iv_money);
        rows(rv, "3 6 1");
        click(main, R.id.tv_money_type);
        rows(rv, "1 6 3");
    }

    @Test
    public void newOrderIsSpokenOnceWhenSwitchedOnAndShowsOnTheNextPush() throws Exception {
        RecyclerView rv = hall("6 3 1");
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // This order must not reach the hall, since the expected rows hold only the next one ahead
        // of 6 3 1.
        server.addOrder(390, 11, 1, "100", 1, "另一城市");
        int first = server.addOrder(380, 11, 1, "100", 1, "换灯泡");
        rows(rv, first + " 6 3 1");
        // 3.5 s of looper time lets the speech play before the spoken list is checked.
        AppHost.run(3500);
        assertEquals("[您有新的订单]", tts.getSpokenTextList().toString());
        // With the switch off, the next order still shows but adds no second spoken line.
        ApplicationValues.mIsChecked = false;
        int second = server.addOrder(380, 11, 1, "100", 1, "换插座");
        rows(rv, second + " " + first + " 6 3 1");
        assertEquals(1, tts.getSpokenTextList().size());
    }

    @Test
    public void grabFromHallButtonAndFromDetail() throws Exception {
        RecyclerView rv = hall("6 3 1");
        // Grabbing the first row, order 6, removes it from the hall. server.grab(15) must then
        // record order 6.
        button(rv).performClick();
        sure();
        assertTrue(toastShown("抢单成功"));
        rows(rv, "3 1");
        assertEquals(6, server.grab(15).orderId);
        // The second grab goes through the detail of the new first row, order 3. The detail closes
        // on success.
        row(rv, 0).performClick();
        Activity d = reach(OrderDetailActivity.class);
        // The grab bar appears only after the detail has loaded.
        assertTrue(AppHost.await(() -> d.findViewById(R.id.llo_bottom).getVisibility() == View.VISIBLE, 5000));
        click(d, R.id.tv_getorder);
        sure();
        assertTrue(toastShown("抢单成功"));
        assertTrue(d.isFinishing());
        assertEquals(3, server.grab(16).orderId);
        assertEquals(1, server.grab(16).userId);
    }

    @Test
    public void grabByWorkerNoLongerApprovedOpensAuthentication() throws Exception {
        RecyclerView rv = hall("6 3 1");
        assertEquals(View.VISIBLE, button(rv).getVisibility());
        button(rv).performClick();
        // Approval is revoked on the server while the confirm dialog is open. The reloaded hall
        // hides the grab button, and confirming then opens authentication.
        server.setReal(W, 2);
        assertTrue(AppHost.await(() -> button(rv).getVisibility() == View.GONE, 5000));
        sure();
        reach(AuthenticationActivity.class);
    }

    @Test
    public void unknownTokenInHallGoesToLogin() {
        // A token the server does not know. The hall fragment alone, inside a bare activity, must
        // send the user to login.
        ApplicationValues.token = "stale";
        FragmentActivity a = AppHost.launch(FragmentActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderHallFragment()).commitNow();
        reach(LoginActvity.class);
    }

    @Test
    public void hallRowOpensDetailWithImagesWorkersAndChat() throws Exception {
        RecyclerView rv = hall("6 3 1");
        // Row 2 is order 1, whose detail has a masked phone number, two worker rows and images.
        row(rv, 2).performClick();
        Activity d = reach(OrderDetailActivity.class);
        assertTrue(AppHost.await(() -> text(d, R.id.tv_order_number).equals("DD20240001"), 5000));
        assertEquals("139****0101", text(d, R.id.tv_phone));
        RecyclerView workers = d.findViewById(R.id.recycler_workers);
        count(workers, 2);
        assertEquals("水电工: 等待接单 还差1人 所需要2人", ((TextView) row(workers, 0).findViewById(R.id.tv_wokers)).getText().toString());
        // Tapping the second image opens the viewer at index 1, and ApplicationValues.data then
        // holds 2 entries.
        row(d.findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_img).performClick();
        ViewPagerActivity v = (ViewPagerActivity) reach(ViewPagerActivity.class);
        assertEquals(1, ((ViewPager) v.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(2, ApplicationValues.data.size());
        click(d, R.id.tv_connect_boss);
        // The chat target id and title are read back from RongIM.
        assertTrue(AppHost.await(() -> "c101".equals(RongIM.lastTargetId), 5000));
        assertEquals("陈女士", RongIM.lastTitle);
    }

    @Test
    public void cityPickedInHallFiltersTheHall() throws Exception {
        RecyclerView rv = hall("6 3 1");
        click(main, R.id.tv_address);
        Activity c = reach(CityActivity.class);
        RecyclerView left = c.findViewById(R.id.leftRecyclerView), right = c.findViewById(R.id.rightRecyclerView);
        // The first left entry lists 4 cities and the second lists 3. The search narrows them to
        // 1, and confirming filters the hall to order 5 under the new address.
        count(right, 4);
        tap(left, 1);
        count(right, 3);
        type(c, R.id.et_city, "西城");
        count(right, 1);
        click(c, R.id.title2);
        rows(rv, "5");
        assertEquals("北京市西城区", text(main, R.id.tv_address));
    }

    @Test
    public void cityPickedFromPersonalInfoIsSavedToProfile() throws Exception {
        saveLogin(W);
        // Opened from personal info, a pick in the third left entry is saved to the profile, so
        // server.user(W).cityId must become 401.
        click(AppHost.launch(PersonalInformationActivity.class, null), R.id.llo_in_city);
        Activity c = reach(CityActivity.class);
        RecyclerView left = c.findViewById(R.id.leftRecyclerView), right = c.findViewById(R.id.rightRecyclerView);
        count(right, 4);
        tap(left, 2);
        count(right, 2);
        tap(right, 1);
        click(c, R.id.title2);
        assertTrue(AppHost.await(c::isFinishing, 5000));
        assertEquals(401, server.user(W).cityId);
    }

    @Test
    public void workTypePickedInHallListsThatTypeWithoutGrabButton() throws Exception {
        RecyclerView rv = hall("6 3 1");
        assertEquals(View.VISIBLE, button(rv).getVisibility());
        click(main, R.id.tv_work_type);
        Activity w = reach(WorkTypeActivity.class);
        RecyclerView left = w.findViewById(R.id.leftRecyclerView), right = w.findViewById(R.id.rightRecyclerView);
        count(left, 4);
        // Picking the third type of the second category leaves only order 4 in the hall, and that
        // row carries no grab button.
        tap(left, 1);
        count(right, 4);
        tap(right, 2);
        click(w, R.id.title2);
        rows(rv, "4");
        assertEquals("油漆工", text(main, R.id.tv_work_type));
        assertEquals(View.GONE, button(rv).getVisibility());
    }

    @Test
    public void workTypesToggleAndRefuseASixth() throws Exception {
        saveLogin(W);
        Activity w = AppHost.launch(WorkTypeActivity.class, null);
        RecyclerView left = w.findViewById(R.id.leftRecyclerView), right = w.findViewById(R.id.rightRecyclerView);
        count(left, 4);
        tap(left, 1);
        count(right, 4);
        // Picks ids 11 to 14 in the second category. Switching categories, picking 21 makes five,
        // and 22 is then refused with the toast.
        for (int i = 0; i < 4; i++) {
            tap(right, i);
        }
        tap(left, 2);
        count(right, 2);
        tap(right, 0);
        tap(right, 1);
        assertTrue(toastShown("最多只能选5个工种!"));
        // Un-picking 21 frees a slot, so 22 is accepted the second time. The saved ids therefore
        // end in 22.
        tap(right, 0);
        tap(right, 1);
        click(w, R.id.title2);
        StringBuilder s = new StringBuilder();
        for (FiltersBean.DataBean d : DataManger.worktypeSelected) {
            s.append(d.getId()).append(' ');
        }
        assertEquals("11 12 13 14 22 ", s.toString());
    }

    @Test
    public void hallDropsTheGrabbedRowShowsANewOrderAndTellsOfFailures() throws Exception {
        RecyclerView rv = hall("6 3 1");
        // Closing the socket stops server pushes from changing the rows, so only the event posted
        // below does.
        WsManager.getInstance().disconnect();
        AppHost.run(300);
        button(rv).performClick();
        sure();
        assertTrue(toastShown("抢单成功"));
        assertEquals("3 1", ids(rv));
        // A hand-made push puts order 9 ahead of 3 and 1, and the hall must show exactly its data.
        EventBus.getDefault().post(new SocketEvent(Instance.gson.fromJson(
                "{'data':[{'id':'9'},{'id':'3'},{'id':'1'}],'max':9,'is_real':'1'}", SocketDataBean.class)));
        assertEquals("9 3 1", ids(rv));
        // With the server down, both a grab and a work-type change event must end in the failure
        // toast.
        server.stop();
        button(rv).performClick();
        sure();
        assertTrue(toastShown("请求失败"));
        // Clears the latest toast, so the second wait needs a new one.
        ShadowToast.reset();
        EventBus.getDefault().post(new HallWorkTypeEven());
        assertTrue(toastShown("请求失败"));
    }

    @Test
    public void detailPhoneOffersACallAndAFailedChatIsTold() throws Exception {
        saveLogin(W);
        Activity d = AppHost.launch(OrderDetailActivity.class, new Intent().putExtra("id", "1"));
        assertTrue(AppHost.await(() -> text(d, R.id.tv_phone).equals("139****0101"), 5000));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With the call permission granted, tapping the phone opens a popup whose phone entry
        // dials the unmasked number.
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.tv_phone);
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:13900000101", shadowOf(d).getNextStartedActivity().getDataString());
        // A chat request with the server stopped ends in the failure toast.
        server.stop();
        click(d, R.id.tv_connect_boss);
        assertTrue(toastShown("请求失败"));
    }

    @Test
    public void cityPickerOutlivesErrorStatusAndSavesAgainAfterAFailedSave() throws Exception {
        saveLogin(W);
        // With this flag set, the test expects the pick to be saved to the profile rather than the
        // hall.
        PersonalInformationActivity.changecity = true;
        Activity c = AppHost.launch(CityActivity.class, null);
        RecyclerView left = c.findViewById(R.id.leftRecyclerView), right = c.findViewById(R.id.rightRecyclerView);
        count(right, 4);
        tap(right, 1);
        tap(right, 2);
        // After loading and two picks, the right list still has exactly one item touch listener.
        assertEquals(1, listeners(right));
        // A cell view kept from before the failing requests, so its old spot can be tapped
        // afterwards.
        View cell = row(right, 0);
        String url = ApplicationValues.URL;
        // From here every request gets HTTP 404, so the category switch, the pick, confirm, the
        // search and the refresh all fail.
        ApplicationValues.URL = notFound();
        // Both taps arrive with no looper time between them. The 350 ms run then lets both failing
        // replies land.
        press(left, row(left, 1));
        press(right, cell);
        AppHost.run(350);
        click(c, R.id.title2);
        type(c, R.id.et_city, "浦东");
        refresh(c);
        AppHost.run(300);
        // With the real URL back, the picker must still work: the second left entry lists 3
        // cities, and confirming saves city 390.
        ApplicationValues.URL = url;
        tap(left, 1);
        count(right, 3);
        click(c, R.id.title2);
        assertTrue(AppHost.await(c::isFinishing, 5000));
        assertEquals(390, server.user(W).cityId);
    }

    @Test
    public void citySearchAfterAPickNamesItsFirstHit() throws Exception {
        hall("6 3 1");
        click(main, R.id.tv_address);
        Activity c = reach(CityActivity.class);
        RecyclerView right = c.findViewById(R.id.rightRecyclerView);
        count(right, 4);
        tap(right, 1);
        // After a pick, the search lists 7 hits. Confirming names the first hit, not the cell
        // picked earlier.
        type(c, R.id.et_city, "区");
        count(right, 7);
        // This only scrolls. Nothing is tapped after the search.
        row(right, 1);
        click(c, R.id.title2);
        assertEquals("北京市东城区", text(main, R.id.tv_address));
    }

    @Test
    public void workTypesOpenOnTheFirstCategoryAndOutliveErrorStatus() throws Exception {
        saveLogin(W);
        Activity w = AppHost.launch(WorkTypeActivity.class, null);
        RecyclerView left = w.findViewById(R.id.leftRecyclerView), right = w.findViewById(R.id.rightRecyclerView);
        // The right list fills before any category tap, so the first category opens by default.
        count(right, 4);
        refresh(w);
        assertEquals(4, left.getAdapter().getItemCount());
        tap(right, 0);
        assertEquals(1, listeners(right));
        View cell = row(right, 0);
        // From here requests get 404. The category switch and the refresh must leave the right
        // list empty while the screen keeps running.
        ApplicationValues.URL = notFound();
        press(left, row(left, 2));
        press(right, cell);
        AppHost.run(350);
        refresh(w);
        assertEquals(0, right.getChildCount());
    }

    @Test
    public void workTypesWithoutTokenKeepTheOwnTypesRow() throws Exception {
        // No token is saved here, yet the picker still lists 4 categories, with 4 types in the
        // first.
        Activity w = AppHost.launch(WorkTypeActivity.class, null);
        RecyclerView left = w.findViewById(R.id.leftRecyclerView), right = w.findViewById(R.id.rightRecyclerView);
        count(left, 4);
        count(right, 4);
        tap(left, 2);
        count(right, 2);
        // A failing request for the fourth category and a failing refresh leave the right list
        // empty.
        ApplicationValues.URL = notFound();
        tap(left, 3);
        refresh(w);
        assertEquals(0, right.getChildCount());
    }
}

