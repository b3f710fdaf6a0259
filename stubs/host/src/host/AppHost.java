/*
 * Host stand-in: plays the part of the Android system for the app under Robolectric. It starts the
 * server stand-in, points the app's settings at it, lets time pass on the main looper as on a device
 * and starts each activity that the app asks for, as the system would.
 */
package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.service.socket.WsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    public static final List<Activity> started = new ArrayList<>();
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private AppHost() {
    }

    /** Starts the server stand-in on the given ports (0: a free one) and points the app at it. */
    public static StubServer startServer(int httpPort, int wsPort) throws Exception {
        StubServer server = new StubServer();
        server.start(httpPort, wsPort);
        ApplicationValues.URL = "http://127.0.0.1:" + server.httpPort() + "/";
        ApplicationValues.WS_URL = "ws://127.0.0.1:" + server.wsPort() + "/";
        return server;
    }

    /** Lets ms of time pass on the main looper, in step with real time, so replies and timers run. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
    }

    /** Runs the main looper until the condition holds, for at most ms; true if it held. */
    public static boolean await(BooleanSupplier condition, long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return condition.getAsBoolean();
    }

    /**
     * Starts an activity as the system would, resumed and visible. A singleTask activity that is
     * still live gets the intent instead (onNewIntent), and the live activities above it are finished.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        boolean singleTask = singleTask(cls);
        for (int i = started.size() - 1; singleTask && i >= 0; i--) {
            Activity a = started.get(i);
            if (cls.isInstance(a) && !a.isFinishing()) {
                for (Activity above : started.subList(i + 1, started.size())) {
                    if (!above.isFinishing()) {
                        above.finish();
                        ActivityController<?> c = controller(above);
                        c.pause().stop().destroy();
                        controllers.remove(c);
                    }
                }
                ((ActivityController<T>) controller(a)).newIntent(intent == null ? new Intent() : intent);
                return cls.cast(a);
            }
        }
        // Listed before it starts, so closeAll also closes a screen whose start threw.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller.get());
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Starts every activity the app asked for since the last call; returns the last one started, or null. */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        Activity last = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                last = launch(cls, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return last;
    }

    /** The screen a user sees: the last started activity that is not finishing. */
    public static Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).isFinishing()) {
                return started.get(i);
            }
        }
        return null;
    }

    private static boolean singleTask(Class<?> cls) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(
                    RuntimeEnvironment.getApplication(), cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static ActivityController<?> controller(Activity activity) {
        return controllers.stream().filter(c -> c.get() == activity).findFirst().orElseThrow();
    }

    /**
     * Closes every activity started so far, as the system does when the app's task ends, and ends
     * the order hall's socket with them (no screen closes it), so no push of theirs reaches the next.
     */
    public static void closeAll() {
        WsManager.getInstance().disconnect();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already paused or destroyed by the app itself
            }
        }
        controllers.clear();
        started.clear();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
