package com.next.waywishfulworker.myorder;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.fragment.MyOrderFragment;
import com.next.waywishfulworker.http.ApplicationValues;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import host.AppHost;
import io.rong.imkit.RongIM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My orders, start, finish with photos, cancel, finished / under-review order, call, map, chat. */
public class MyOrderTest extends AppTest {

    /**
     * Root view of the MyOrderFragment, set only by orders(); show() and drag() read it, so every
     * test must call orders() before them.
     */
    private View tab;

    /**
     * Waits for 10 rows of the first load before switching, so the sub-tab's reload is not
     * confused with the opening one.
     */
    private RecyclerView orders(int tabId, int n) throws Exception {
        saveLogin("13800000001");
        MainActivity main = AppHost.launch(MainActivity.class, null);
        click(main, R.id.tab_order);
        // If no MyOrderFragment is attached, tab keeps its earlier value, and for a fresh test
        // instance that is null, so the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyOrderFragment) tab = f.getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertTrue(rows(list, 10));
        return show(list, tabId, n);
    }

    /**
     * Clicks the sub-tab, waits until the most recent dialog is no longer showing (the reload has
     * answered), then waits until the list holds exactly n rows.
     */
    private RecyclerView show(RecyclerView list, int tabId, int n) {
        tab.findViewById(tabId).performClick();
        assertTrue("the tab's reload has answered", AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(rows(list, n));
        return list;
    }

    /**
     * Polls for up to 5000 ms and gives false rather than failing, so callers wrap it in
     * assertTrue with their own message.
     */
    private static boolean rows(RecyclerView list, int n) {
        return AppHost.await(() -> list.getAdapter().getItemCount() == n, 5000);
    }

    /**
     * Builds and binds a new holder for position pos, so a row can be read or clicked even when
     * the list has not laid it out; it assumes view type 0 fits every row of the adapter.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * Gives "state/bottom button/cancel button", with "-" for a button that is not visible; for
     * example "服务中/服务完成/-" is a row whose bottom button reads 服务完成 and whose cancel button is
     * hidden.
     */
    private static String desc(RecyclerView list, int pos) {
        View row = row(list, pos);
        String s = ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString();
        for (int id : new int[]{R.id.tv_bottom_button, R.id.tv_cancle_order}) {
            TextView t = row.findViewById(id);
            s += "/" + (t.getVisibility() == View.VISIBLE ? t.getText() : "-");
        }
        return s;
    }

    /**
     * Starts every activity the click asked for and checks that the last one started is of class
     * cls.
     */
    private static <T extends Activity> T open(RecyclerView list, int pos, Class<T> cls) {
        row(list, pos).findViewById(R.id.llo_root).performClick();
        Activity a = AppHost.follow();
        assertEquals(cls, a.getClass());
        return cls.cast(a);
    }

    /**
     * Polls the view's text for up to 5000 ms, since the screen fills it in after its request
     * answers.
     */
    private static boolean shows(Activity a, int id, String text) {
        return AppHost.await(() -> text.equals(((TextView) a.findViewById(id)).getText().toString()), 5000);
    }

    /**
     * Sends one touch gesture to the refresh layout: down, 20 moves and up over 300 ms. A negative
     * dy starts at y 300 and pushes the content up past its end, which asks for the next page; a
     * positive dy starts at y 10 and pulls down, which starts a refresh. With dy 9000 the first
     * move goes to 10 + 9000 * 1 / 20 = 460 and the last to 9010.
     */
    private void drag(int dy) {
        // Lets 50 ms of queued main-looper work run before the gesture starts.
        AppHost.run(50);
        View v = tab.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int y = dy > 0 ? 10 : 300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    @Test
    public void myOrdersTabsPullAndLoadMore() throws Exception {
        RecyclerView list = orders(R.id.tv_allorder, 10);
        // Loading past the end adds the next page: 10 rows become 13.
        drag(-9000);
        assertTrue(rows(list, 13));
        drag(-9000);
        // A second push past the end must not start another load, so no loading dialog is showing.
        assertFalse("a page of fewer than 5 ends the list", ShadowDialog.getLatestDialog().isShowing());
        drag(9000);
        SwipeRefreshLayout layout = tab.findViewById(R.id.refresh_layout);
        assertTrue(layout.isRefreshing());
        // The pull only puts the layout into its refreshing state here; the private listener is
        // called by reflection to run the reload itself, which brings the list back to the 10 rows
        // of the first page.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        assertTrue(rows(list, 10));
        show(list, R.id.tv_startorder, 5);
        show(list, R.id.tv_doneorder, 7);
    }

    /**
     * ApplicationValues.URL is a static setting shared by the whole app, so each swap to the
     * notFound() address is undone before the step that must reach the server.
     */
    @Test
    public void failedListRequestsStopSpinnersAndKeepThePage() throws Exception {
        RecyclerView list = orders(R.id.tv_allorder, 10);
        String url = ApplicationValues.URL;
        ApplicationValues.URL = notFound();
        drag(-9000);
        assertTrue(AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        ApplicationValues.URL = url;
        drag(-9000);
        // Reaching 13 rows after the failed load means the page number was not moved on by the
        // failure.
        assertTrue("the page that failed is asked for again", rows(list, 13));
        show(list, R.id.tv_startorder, 5);
        ApplicationValues.URL = notFound();
        // Starting service from row 4 with the server unreachable must still close the progress
        // dialog.
        row(list, 4).findViewById(R.id.tv_bottom_button).performClick();
        assertTrue(AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        ApplicationValues.URL = url;
        // A refresh with this token is refused, and the spinner must still stop.
        ApplicationValues.token = "gone";
        drag(9000);
        SwipeRefreshLayout layout = tab.findViewById(R.id.refresh_layout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        assertTrue("a refused refresh stops its spinner", AppHost.await(() -> !layout.isRefreshing(), 5000));
    }

    @Test
    public void startServiceFromOrderScreenAndFromList() throws Exception {
        RecyclerView list = orders(R.id.tv_startorder, 5);
        // Row 3 of the start tab is an accepted order, so its screen offers 开始服务.
        MyOrderActivity screen = open(list, 3, MyOrderActivity.class);
        assertTrue(shows(screen, R.id.tv_work_done, "开始服务"));
        click(screen, R.id.tv_work_done);
        // The screen closes itself, and the server's order from grab(2) must now have sra "1".
        assertTrue(AppHost.await(() -> screen.isFinishing() && "1".equals(server.grab(2).sra), 5000));
        assertTrue(AppHost.await(() -> desc(list, 3).equals("服务中/服务完成/-"), 5000));
        // Row 4 starts service straight from the list button without opening the screen; its order
        // is grab(1).
        row(list, 4).findViewById(R.id.tv_bottom_button).performClick();
        assertTrue(AppHost.await(() -> desc(list, 4).equals("服务中/服务完成/-"), 5000));
        assertEquals("1", server.grab(1).sra);
    }

    /**
     * Native graphics are needed so Bitmap.compress writes a real PNG file that the screen can
     * read back and compress.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finishServiceWithUpToTwelvePhotos() throws Exception {
        MyOrderActivity screen = open(orders(R.id.tv_startorder, 5), 2, MyOrderActivity.class);
        assertTrue(shows(screen, R.id.tv_work_done, "服务完成"));
        click(screen, R.id.tv_work_done);
        // Finishing with no photos is refused with a toast and sends nothing.
        assertTrue(toastShown("请上传图片！"));
        File png = new File(screen.getCacheDir(), "p.png");
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = screen.findViewById(R.id.recycler_details);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png));
        // One raw URI plus 10 added items give 11 album photos; the camera photo below makes 12.
        for (int i = 1; i < 11; i++) clip.addItem(new ClipData.Item(Uri.fromFile(png)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        pick(screen, grid, R.id.tv_album, picked);
        pick(screen, grid, R.id.tv_camera, new Intent().putExtra("data", shot));
        assertEquals("twelve photos leave no add cell", 12, grid.getAdapter().getItemCount());
        click(screen, R.id.tv_work_done);
        assertTrue(AppHost.await(() -> screen.isFinishing(), 10000));
        assertEquals("已完成", server.grab(3).status);
        assertEquals(12, server.grab(3).pictures.size());
        assertTrue(images(server.grab(3).pictures));
        // After the upload the folder of compressed copies must be empty and no Luban folder is
        // left in external storage.
        assertEquals("the compressed copies are not kept", 0, new File(MyOrderActivity.getPath()).list().length);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Luban").exists());
    }

    @Test
    public void orderScreenKeepsItsImagesAndTellsFailures() throws Exception {
        // Adds order 4's pictures to order 3 on the server, so the screen opened from row 2 has
        // images to show in its grids.
        server.grab(3).pictures.addAll(server.grab(4).pictures);
        RecyclerView list = orders(R.id.tv_startorder, 5);
        MyOrderActivity screen = open(list, 2, MyOrderActivity.class);
        RecyclerView work = screen.findViewById(R.id.recycler_details_user), end = screen.findViewById(R.id.recycler_price_details);
        // The end-images grid gets its adapter only after the order's details load.
        assertTrue(AppHost.await(() -> end.getAdapter() != null, 5000));
        row(work, 0).findViewById(R.id.iv_img).performClick();
        row(end, 0).findViewById(R.id.iv_img).performClick();
        // Both image clicks queue a viewer; follow() starts them and returns the last one started.
        assertEquals(ViewPagerActivity.class, AppHost.follow().getClass());
        assertEquals("the work images keep their own grid", 1, work.getAdapter().getItemCount());
        File folder = new File(MyOrderActivity.getPath());
        // Replaces the folder of compressed copies with a plain file of the same path, so
        // compressing the picked photo fails and the screen shows its toast.
        assertTrue(folder.delete() && folder.createNewFile());
        RecyclerView grid = screen.findViewById(R.id.recycler_details);
        pick(screen, grid, R.id.tv_camera, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(screen, R.id.tv_work_done);
        assertTrue(toastShown("图片压缩失败"));
        ApplicationValues.URL = notFound();
        click(screen, R.id.tv_connect_boss);
        // With the URL still unreachable, starting service from row 3's screen must leave that
        // screen open.
        MyOrderActivity other = open(list, 3, MyOrderActivity.class);
        AppHost.run(300);
        click(other, R.id.tv_work_done);
        AppHost.run(300);
        assertFalse(other.isFinishing());
    }

    /**
     * Clicks the grid's last cell, which must be the add cell, chooses a source in the popup, then
     * answers the activity-for-result the screen asked for with RESULT_OK and the given data.
     */
    private static void pick(Activity screen, RecyclerView grid, int source, Intent result) {
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void cancelAcceptedOrderAfterServerCheck() throws Exception {
        RecyclerView list = orders(R.id.tv_startorder, 5);
        row(list, 4).findViewById(R.id.tv_cancle_order).performClick();
        // The cancel screen is asked for only after the server check answers, so the test waits
        // for a started-activity intent before following it.
        assertTrue(AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        CancelOrderActivity cancel = (CancelOrderActivity) AppHost.follow();
        click(cancel, R.id.tv_confirm);
        // An empty reason is refused with a toast and the screen stays.
        assertTrue(toastShown("请输入取消原因"));
        type(cancel, R.id.et_reason, "临时有事");
        click(cancel, R.id.tv_confirm);
        // After the reason is sent, row 4 shows 审核中 with both buttons hidden and the cancel screen
        // closes.
        assertTrue(AppHost.await(() -> desc(list, 4).equals("审核中/-/-"), 5000));
        assertTrue(cancel.isFinishing());
        assertEquals("临时有事", server.grab(1).cancelRef);
    }

    @Test
    public void rowStatesButtonsAndRefusedCancel() throws Exception {
        RecyclerView list = orders(R.id.tv_startorder, 5);
        String all = "";
        for (int i = 0; i < 5; i++) all += desc(list, i) + " ";
        // Each entry is a desc() string, one per row 0 to 4 of the start tab, separated by single
        // spaces.
        assertEquals("已拒绝/开始服务/已拒绝 审核中/-/- 服务中/服务完成/- 已接单/开始服务/取消订单 已接单/开始服务/取消订单 ", all);
        row(list, 0).findViewById(R.id.tv_cancle_order).performClick();
        assertTrue(toastShown("开工前一天不能取消"));
        row(list, 2).findViewById(R.id.tv_bottom_button).performClick();
        assertTrue(toastShown("请上传图片！"));
        row(list, 3).findViewById(R.id.tv_cancle_order).performClick();
        // For row 3 the server answers with 206, the toast shows the server's message, and no
        // cancel screen is started.
        assertTrue("206 shows the server's reason", toastShown("距开工不足24小时，不能取消订单"));
        assertNull(AppHost.follow());
        show(list, R.id.tv_allorder, 10);
        // Rows 0, 5 and 6 of the all-orders tab show no buttons at all.
        assertEquals("已完成/-/- 已转钱/-/- 客户已取消/-/-", desc(list, 0) + " " + desc(list, 5) + " " + desc(list, 6));
        // Clicking row 5 or row 6 opens no screen; row 6 shows its state as a toast instead.
        row(list, 5).findViewById(R.id.llo_root).performClick();
        row(list, 6).findViewById(R.id.llo_root).performClick();
        assertTrue(toastShown("客户已取消"));
        assertNull(AppHost.follow());
    }

    @Test
    public void finishedOrderImagesAndCancelUnderReview() throws Exception {
        RecyclerView list = orders(R.id.tv_doneorder, 7);
        MyOrderDoneActivity done = open(list, 6, MyOrderDoneActivity.class);
        assertTrue(shows(done, R.id.tv_order_number, "DD20230023"));
        RecyclerView images = done.findViewById(R.id.recycler_price_details);
        // The finished order has 2 end images.
        assertEquals(2, images.getAdapter().getItemCount());
        row(images, 1).findViewById(R.id.iv_img).performClick();
        ViewPagerActivity viewer = (ViewPagerActivity) AppHost.follow();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
        // The viewer opens at the clicked image, index 1, and the image list is handed over
        // through the static ApplicationValues.data, which must hold both images.
        assertEquals(2, ApplicationValues.data.size());
        // Row 1 of the start tab is under review, so clicking it opens CancelOrderingActivity
        // rather than the order screen.
        CancelOrderingActivity review = open(show(list, R.id.tv_startorder, 5), 1, CancelOrderingActivity.class);
        assertTrue(shows(review, R.id.tv_order_state, "审核中"));
        assertEquals("DD20230026", ((TextView) review.findViewById(R.id.tv_order_number)).getText().toString());
    }

    @Test
    public void orderScreenCallMapAndChat() throws Exception {
        // Clears the recorded chat target so the wait below only passes on a chat opened by this
        // test.
        RongIM.lastTargetId = null;
        MyOrderActivity screen = open(orders(R.id.tv_startorder, 5), 2, MyOrderActivity.class);
        assertTrue(shows(screen, R.id.tv_phone, "13900000122"));
        click(screen, R.id.tv_phone);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        // Without the CALL_PHONE permission choosing to call only shows a toast.
        assertTrue(toastShown("请开启权限!"));
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        click(screen, R.id.tv_phone);
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
        Intent call = app.getNextStartedActivity();
        // Once the permission is granted the same choice starts ACTION_CALL with the tel: URI of
        // the customer's number.
        assertEquals(Intent.ACTION_CALL + " tel:13900000122", call.getAction() + " " + call.getData());
        click(screen, R.id.tv_address);
        // With no activity that handles the map intent the screen shows a toast instead of
        // starting one.
        assertTrue(toastShown("请先安装地图应用"));
        ComponentName map = new ComponentName("com.map", "com.map.Map");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Registers an activity with a VIEW filter for geo: URIs so the package manager can
        // resolve the map intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(map);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(map, geo);
        click(screen, R.id.tv_dingwei);
        // The geo URI carries the order's latitude and longitude twice, once as the point and once
        // as the q query.
        assertEquals("geo:39.937,116.403?q=39.937,116.403", app.getNextStartedActivity().getData().toString());
        click(screen, R.id.tv_connect_boss);
        // Chatting with the boss opens a conversation with the customer's target id c122 and the
        // customer's name as its title.
        assertTrue(AppHost.await(() -> "c122".equals(RongIM.lastTargetId), 5000));
        assertEquals("林先生", RongIM.lastTitle);
    }
}
