package com.next.waywishfulworker.login;

import com.next.waywishfulworker.AppTest;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.http.ApplicationValues;

import org.junit.Test;

import host.AppHost;

import static org.junit.Assert.assertEquals;

/** Job 1: the start restores the saved login and routes by the worker's state. */
public class StartTest extends AppTest {

    private Class<?> startReaches() {
        ApplicationValues.token = "";
        AppHost.launch(SplashActivity.class, null);
        for (int i = 0; i < 8; i++) {
            AppHost.run(500);
            AppHost.follow();
        }
        return AppHost.top().getClass();
    }

    @Test
    public void noSavedLoginReachesLogin() {
        assertEquals(LoginActvity.class, startReaches());
    }

    @Test
    public void savedLoginRoutesByRealNameState() throws Exception {
        saveLogin("13800000001");
        assertEquals(MainActivity.class, startReaches());
        for (int real : new int[]{0, 2, 3}) {
            server.setReal("13800000001", real);
            assertEquals(real == 3 ? MainActivity.class : AuthenticationActivity.class, startReaches());
        }
    }
}
