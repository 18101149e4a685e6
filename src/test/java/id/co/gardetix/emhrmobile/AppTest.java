/*
 * Base for Robolectric tests that drive the app's screens against a stub HR server. Each test
 * class starts the server and writes a remote-config file listing two company codes that both
 * point at it. It then publishes that file and the server's addresses through system properties
 * before any screen is launched. Tests chain launch, type, click and follow to move between
 * screens, and waitUntil pumps the main looper and sleeps between turns so work off the main
 * thread can progress. loginAs strings these into a splash, company-code and login walk that ends
 * on MainActivity.
 */
package id.co.gardetix.emhrmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import hrserver.HrServer;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.SplashActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.utils.PreferenceUtil;

/** Runs the app under Robolectric against a fresh stub HR server per test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static HrServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One port for the whole run: Config reads the server's address once per process.
        server = HrServer.start(Integer.getInteger("hrserver.port", 0));
        // The port the first start reports is stored, so each later class's start call receives
        // that port instead of the default 0.
        System.setProperty("hrserver.port", String.valueOf(server.port()));
        JsonArray urls = new JsonArray();
        for (String company : new String[]{"DEMO", "OLDCO"}) {
            JsonObject u = new JsonObject();
            u.addProperty("company", company);
            u.addProperty("base_url", server.siteUrl());
            u.addProperty("base_url_api", server.apiUrl());
            urls.add(u);
        }
        JsonObject config = new JsonObject();
        // base_urls holds the array serialized as a JSON string, not as a nested array.
        config.addProperty("base_urls", urls.toString());
        File file = File.createTempFile("remoteconfig", ".json");
        Files.writeString(file.toPath(), config.toString());
        System.setProperty("remoteconfig.file", file.getPath());
        System.setProperty("firebase.database.url", server.firebaseUrl());
    }

    /** Android starts the manifest's content providers before the app; Robolectric leaves that to the host. */
    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "id.co.gardetix.emhrmobile.com.squareup.picasso");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The sixty-second deadline counts wall-clock time, not the looper's simulated clock.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each turn advances the paused main looper's clock by 50 ms and runs the tasks that
            // fall due. It then sleeps 10 ms of real time so other threads can deliver their work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // A last idle runs whatever the step that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible, and the
        // idle then runs what those callbacks posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Waits for the activity to start another one, then starts that one. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        // A one-slot array lets the lambda hand back the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns. An intent with no component is
        // therefore discarded, and polling goes on to the next one.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            // The started class is looked up by name and launched with the same intent, so its
            // extras reach the new screen.
            return launch((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // Idling after the click runs the work the click handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Prints the screen's name and its visible texts. */
    protected static void show(Activity a) {
        StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName() + ":");
        texts(a.getWindow().getDecorView(), sb);
        System.out.println(sb);
    }

    private static void texts(View v, StringBuilder sb) {
        // A hidden view is pruned with its whole subtree. Only non-empty TextView texts are
        // appended, in depth-first order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" [").append(((TextView) v).getText()).append("]");
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    /** SplashActivity (it stores the remote-config server list), then the company code and login screens. */
    protected static MainActivity loginAs(String nik) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        launch(SplashActivity.class);
        // Two simulated seconds let the splash screen's delayed tasks run. The intents it queued
        // are then drained, so the follow calls below only see screens started from here on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The face service address is written straight into preferences after the splash has run,
        // pointing it at the stub server.
        PreferenceUtil.getEditor(RuntimeEnvironment.getApplication()).putString("base_url_face", server.faceUrl()).commit();
        // DEMO matches one of the two companies that startServer wrote into the remote config.
        Activity code = launch(CompanyCodeActivity.class);
        type(code, R.id.edit_company, "DEMO");
        click(code, R.id.btn_submit_code);
        Activity login = follow(code);
        type(login, R.id.edit_nik, nik);
        type(login, R.id.edit_password, "password");
        click(login, R.id.btn_login);
        // The cast expects the login with the fixed password to open MainActivity.
        return (MainActivity) follow(login);
    }
}
