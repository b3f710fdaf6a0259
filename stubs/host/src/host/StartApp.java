/*
 * Host stand-in: starts the app the way a user starts it, from its launcher activity, under
 * Robolectric, against the server stand-in, and prints the screen it reaches (with a screenshot).
 * Run: see README ("Start the app"). -Dlogin=phone:password saves that worker's login first, as
 * the app's own login does; -Dport / -Dwsport choose the server stand-in's ports.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.SplashActivity;
import com.next.waywishfulworker.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer(Integer.getInteger("port", 8090), Integer.getInteger("wsport", 8091));
        try {
            String login = System.getProperty("login", "");
            if (!login.isEmpty()) {
                String[] account = login.split(":", 2);
                com.next.waywishfulworker.bean.RegisterBean bean =
                        Http.getHttpService().login(account[0], MD5Utils.stringToMD5(account[1])).execute().body();
                RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                        .putString("account", account[0])
                        .putString("token", bean.getData().getToken())
                        .putString("rtok", bean.getData().getRtok())
                        .commit();
            }
            // The splash screen is started with a null intent, so it gets no ACTION_MAIN action or
            // LAUNCHER category, unlike a start from a launcher.
            AppHost.launch(SplashActivity.class, null);
            // Only five seconds pass in all (ten rounds of 500 ms, each followed by starting the
            // activities asked for), so a screen that the app reaches later than that is never
            // shown here.
            for (int i = 0; i < 10; i++) {
                AppHost.run(500);
                AppHost.follow();
            }
            Activity top = AppHost.top();
            System.out.println("Screen reached: " + top.getClass().getName());
            printLists(top.getWindow().getDecorView());
            View root = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File png = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop();
        }
    }

    private static void printLists(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getId() != View.NO_ID && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("  list " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
