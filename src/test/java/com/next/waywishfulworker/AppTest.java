package com.next.waywishfulworker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import stubserver.StubServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;

/** Base of the app's tests: a fresh server stand-in on free ports and the app's values as at a first start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    private final List<HttpServer> refusing = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        ApplicationValues.token = "";
        ApplicationValues.rtok = "";
        ApplicationValues.is_real = "";
        ApplicationValues.phone = "";
        ApplicationValues.userinfo = null;
        ApplicationValues.mytype_id = "";
        ApplicationValues.mytype_ids = "";
        ApplicationValues.data.clear();
        ApplicationValues.WorkTypeChange = false;
        ApplicationValues.mIsChecked = true;
        DataManger.worktypeSelected.clear();
        server = AppHost.startServer(0, 0);
    }

    @After
    public void stopServer() throws Exception {
        AppHost.closeAll();
        server.stop();
        refusing.forEach(h -> h.stop(0));
    }

    /** The URL of a server of its own that answers every call with HTTP 404, closed after the test. */
    protected String notFound() throws Exception {
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        h.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        h.start();
        refusing.add(h);
        return "http://127.0.0.1:" + h.getAddress().getPort() + "/";
    }

    /** Saves the login of a seed worker as the app's login screens save it (password "123456"). */
    protected void saveLogin(String phone) throws Exception {
        com.next.waywishfulworker.bean.RegisterBean bean = com.next.waywishfulworker.http.Http.getHttpService()
                .login(phone, com.next.waywishfulworker.utils.MD5Utils.stringToMD5("123456")).execute().body();
        ApplicationValues.token = bean.getData().getToken();
        ApplicationValues.rtok = bean.getData().getRtok();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("account", phone).putString("token", ApplicationValues.token)
                .putString("rtok", ApplicationValues.rtok).commit();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** True when every file that the server received decodes as an image. */
    protected static boolean images(List<String> paths) throws Exception {
        for (String path : paths) {
            if (ImageIO.read(new URL(ApplicationValues.URL + path)) == null) return false;
        }
        return !paths.isEmpty();
    }

    /** Waits until the app shows a toast with this text. */
    protected static boolean toastShown(String text) {
        return AppHost.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
