/*
 * Launches the splash screen and lets it route, and checks which screen ends on top and how many
 * live copies exist. startReaches clears the in-memory token, so only the saved login counts. It
 * then advances the clock in 500 ms steps and follows each newly started screen. Routing is
 * checked with no saved login, with the user-details call failing, and for each real-name state.
 */
package com.next.waywishfulworker.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.http.ApplicationValues;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start restores the saved login and routes by the worker's state. */
public class StartTest extends AppTest {

    private Class<?> startReaches() {
        ApplicationValues.token = "";
        AppHost.launch(SplashActivity.class, null);
        // Eight rounds of 500 ms give the start 4 s of clock. follow is called after each step to
        // pick up a screen started in that step.
        for (int i = 0; i < 8; i++) {
            AppHost.run(500);
            AppHost.follow();
        }
        return AppHost.top().getClass();
    }

    /**
     * Counts started screens of the class that are not finishing. A count of 1 proves no duplicate
     * screen stayed open.
     */
    private static long live(Class<?> cls) {
        return AppHost.started.stream().filter(a -> cls.isInstance(a) && !a.isFinishing()).count();
    }

    @Test
    public void noSavedLoginReachesLoginAloneThenOneMainScreen() {
        assertEquals(LoginActvity.class, startReaches());
        assertEquals("one login screen", 1, live(LoginActvity.class));
        assertEquals("no main screen under the login", 0, live(MainActivity.class));
        Activity login = AppHost.top();
        type(login, R.id.phone, "13800000001");
        type(login, R.id.pswd, "123456");
        click(login, R.id.sure);
        // The login's next screen is polled for up to 5 s. The hall list must then load three
        // items.
        assertTrue(AppHost.await(() -> AppHost.follow() != null, 5000));
        RecyclerView hall = AppHost.top().findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> hall.getAdapter().getItemCount() == 3, 8000));
        assertEquals(1, live(MainActivity.class));
    }

    @Test
    public void startGetsPastUserDetailsThatAnswer404OrFail() throws Exception {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
        saveLogin("13800000002");
        // With is_real "2" saved and every call answered 404, the start must still route from the
        // saved state.
        saved.edit().putString("is_real", "2").commit();
        String url = ApplicationValues.URL;
        ApplicationValues.URL = notFound();
        assertEquals(AuthenticationActivity.class, startReaches());
        AppHost.closeAll();
        // The saved login is cleared and the URL restored. The stopped server then sends the start
        // to the login screen with a failure toast.
        saved.edit().clear().commit();
        ApplicationValues.URL = url;
        server.stop();
        assertEquals(LoginActvity.class, startReaches());
        assertTrue(toastShown("请求失败"));
    }

    @Test
    public void savedLoginRoutesByRealNameStateToOneMainScreen() throws Exception {
        saveLogin("13800000001");
        assertEquals(MainActivity.class, startReaches());
        assertEquals(1, live(MainActivity.class));
        // The real-name state is changed on the server between runs. Only 3 reaches the main
        // screen, while 0 and 2 each leave one authentication screen.
        for (int real : new int[]{0, 2, 3}) {
            server.setReal("13800000001", real);
            assertEquals(real == 3 ? MainActivity.class : AuthenticationActivity.class, startReaches());
            assertEquals("one authentication screen", real == 3 ? 0 : 1, live(AuthenticationActivity.class));
        }
        // Repeated starts with a saved login must still leave a single live main screen.
        assertEquals(1, live(MainActivity.class));
    }
}
