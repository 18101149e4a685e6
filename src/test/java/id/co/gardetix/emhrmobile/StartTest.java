/*
 * Drives the app under Robolectric from the launcher, using the shared AppTest helpers to launch
 * screens, type, click, follow the screen each one starts, and print it. The first test walks
 * through splash, walkthrough, company code, login and Home. It then launches a new splash and
 * checks that, with a token in Hawk, it leads straight to MainActivity. The other two tests check
 * that a rejected company code or a wrong password keeps the user on the same screen with the
 * server's message.
 */
package id.co.gardetix.emhrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.SplashActivity;
import id.co.gardetix.emhrmobile.activities.WalktroughtActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.shell.Ui;

/** First run (with the wrong-password error) from the launcher to Home, printing each screen (the README's start command). */
public class StartTest extends AppTest {

    /**
     * Each step follows the screen the previous one started and asserts its type before acting, so
     * a wrong redirect fails at the step where it happens.
     */
    @Test
    public void firstRunGoesFromSplashThroughLoginToHome() {
        Activity splash = launch(SplashActivity.class);
        show(splash);
        Activity walkthrough = follow(splash);
        assertTrue(walkthrough instanceof WalktroughtActivity);
        show(walkthrough);
        click(walkthrough, R.id.tvSkip);
        Activity code = follow(walkthrough);
        assertTrue(code instanceof CompanyCodeActivity);
        click(code, R.id.register);
        // The register button's started intent is checked only by the end of its data string, so
        // no host is asserted.
        assertTrue(shadowOf(code).getNextStartedActivity().getDataString().endsWith("/web/signup"));
        type(code, R.id.edit_company, "DEMO");
        show(code);
        click(code, R.id.btn_submit_code);
        Activity login = follow(code);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edit_nik, "EMP001");
        type(login, R.id.edit_password, "password");
        show(login);
        click(login, R.id.btn_login);
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        // Home can be shown before the token is in Hawk, so the test waits for it; the relaunch
        // below depends on that token.
        waitUntil(() -> Hawk.get("token") != null);
        show(main);

        // With the token present, a fresh splash must skip the walkthrough and login and go
        // directly to MainActivity.
        Activity again = launch(SplashActivity.class);
        assertTrue(follow(again) instanceof MainActivity);
    }

    @Test
    public void unknownCompanyCodeShowsTheServersMessage() {
        launch(SplashActivity.class);
        Activity code = launch(CompanyCodeActivity.class);
        type(code, R.id.edit_company, "OLDCO");
        click(code, R.id.btn_submit_code);
        EditText field = code.findViewById(R.id.edit_company);
        // The field's error appears only after the reply, so the test polls for it instead of
        // checking right after the click.
        waitUntil(() -> field.getError() != null);
        assertTrue(field.getError().length() > 0);
        // Null means the code screen started nothing, so the rejected code kept the user on it.
        assertEquals(null, shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity splash = launch(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
        Activity code = launch(CompanyCodeActivity.class);
        type(code, R.id.edit_company, "DEMO");
        click(code, R.id.btn_submit_code);
        Activity login = follow(code);
        type(login, R.id.edit_nik, "EMP001");
        type(login, R.id.edit_password, "wrong");
        click(login, R.id.btn_login);
        Ui.see("Wrong NIK or password!");
        show(login);
        // No token in Hawk shows that the failed login stored no session.
        assertEquals(null, Hawk.get("token"));
    }
}
