/*
 * Covers the app shell against the test server: the first-run walkthrough, company code and
 * registration, password reset, the main tabs with their badges, the home grid and news, push
 * messages and session handling. loginScreen walks from splash through the company code screen,
 * and swipeLeft fakes a horizontal drag with raw touch events. Several tests change the server's
 * store before logging in, so the screens must reflect the change. Afterwards they check what the
 * app wrote to the server, to Hawk or to the notification manager.
 */
package id.co.gardetix.emhrmobile.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import hrserver.Json;
import hrserver.Resp;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ChangePasswordActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.SplashActivity;
import id.co.gardetix.emhrmobile.activities.calendar.CalendarActivity;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.ForgetPasswordActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.activities.login.RegisterActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity;
import id.co.gardetix.emhrmobile.network.MyFirebaseMessagingService;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.utils.PreferenceUtil;

/** Walkthrough, company sign-up, password reset, the main shell, Home, push notifications, session. */
public class ShellTest extends AppTest {

    /**
     * Reaches the login screen the way a new install does, through splash and then the company
     * code screen with the DEMO code, and returns whichever activity the submit started.
     */
    static Activity loginScreen() {
        Activity splash = launch(SplashActivity.class);
        // Splash runs until it starts its next screen; the test then points the face URL at the
        // test server and opens the company code screen itself.
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
        // commit writes synchronously, so the URL is stored before the next activity is launched.
        PreferenceUtil.getEditor(RuntimeEnvironment.getApplication()).putString("base_url_face", server.faceUrl()).commit();
        Activity code = launch(CompanyCodeActivity.class);
        type(code, R.id.edit_company, "DEMO");
        click(code, R.id.btn_submit_code);
        return follow(code);
    }

    /**
     * Sends a down at x 300, a move to 160 and an up at 20 on the same row, 20 ms apart, which is
     * a leftward drag of 280 pixels in 40 ms. The main looper is then run two seconds ahead so the
     * page change settles.
     */
    static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void walkthroughSwipedPastItsLastPageOpensCompanyCode() {
        // On a fresh install splash opens the walkthrough. Two swipes reach the last page, whose
        // button reads NEXT, and a third swipe past it opens the company code screen.
        Activity walkthrough = follow(launch(SplashActivity.class));
        View pages = ((FragmentActivity) walkthrough).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        swipeLeft(pages);
        swipeLeft(pages);
        assertEquals("NEXT", text(walkthrough, R.id.tvSkip));
        swipeLeft(pages);
        assertTrue(follow(walkthrough) instanceof CompanyCodeActivity);
        // The walkthrough records that it has been seen, so the stored flag reads false instead of
        // the default true.
        assertFalse(Hawk.get("firstWt", true));
    }

    @Test
    public void registeringACompanyReachesTheServerAndClearsTheForm() {
        loginScreen();
        Activity reg = launch(RegisterActivity.class);
        type(reg, R.id.edit_name, "Andi Wijaya");
        ((AutoCompleteTextView) reg.findViewById(R.id.select_position)).setText("OWNER", false);
        type(reg, R.id.edit_company, "Maju Jaya");
        ((AutoCompleteTextView) reg.findViewById(R.id.select_business)).setText("Retail", false);
        type(reg, R.id.edit_phone, "081233344455");
        type(reg, R.id.edit_email, "andi@majujaya.test");
        click(reg, R.id.btn_register);
        Ui.see("Thank you, we will contact you soon");
        // After the server accepts the registration, the form fields are emptied.
        assertEquals("", text(reg, R.id.edit_company));
        assertEquals("Maju Jaya", Json.s(server.store.coll("registrations").get(0).getAsJsonObject(), "nama_perusahaan"));
    }

    @Test
    public void registerErrorsShowOnTheirFields() {
        loginScreen();
        Activity reg = launch(RegisterActivity.class);
        type(reg, R.id.edit_email, "andi-at-majujaya");
        click(reg, R.id.btn_register);
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // message instead of throwing.
        assertEquals("Invalid Email Format", String.valueOf(((EditText) reg.findViewById(R.id.edit_email)).getError()));
        type(reg, R.id.edit_email, "andi@majujaya.test");
        click(reg, R.id.btn_register);
        EditText name = reg.findViewById(R.id.edit_name);
        // With a valid email the form is sent, and the server's validation error for the empty
        // name is waited for on that field; nothing is stored.
        waitUntil(() -> name.getError() != null);
        assertEquals("The nama field is required.", name.getError().toString());
        assertEquals(0, server.store.coll("registrations").size());
    }

    @Test
    public void forgotPasswordSendsTheResetLinkOrNamesAnUnknownNik() {
        Activity login = loginScreen();
        click(login, R.id.txt_forgot_password);
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.edit_nik, "NOPE01");
        click(forget, R.id.btn_reset);
        // An unknown NIK is reported on screen, and the activity stays open for another try.
        Ui.see("NIK not found!");
        type(forget, R.id.edit_nik, "EMP001");
        click(forget, R.id.btn_reset);
        waitUntil(forget::isFinishing);
        assertEquals("A password reset link has been sent to budi@demo.test", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.userByNik("EMP001").has("reset_requested_at"));
    }

    @Test
    public void shellTabsBadgesAndPushTokenUpload() throws Exception {
        // One leave filed by an employee before the manager logs in gives exactly one pending
        // approval, so the approval badge reads 1 and the request tab has no badge.
        Ui.fileLeave(server, "EMP001");
        MainActivity main = loginAs("MGR001");
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        waitUntil(() -> nav.getBadge(R.id.action_approval) != null);
        assertEquals(1, nav.getBadge(R.id.action_approval).getNumber());
        assertNull(nav.getBadge(R.id.action_request));
        // Reads the same messaging token the app receives, then waits for the app to store it and
        // checks that the server's user record holds it.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitUntil(() -> token.equals(Hawk.get("firebase_token")));
        assertEquals(token, Json.s(server.store.userByNik("MGR001"), "firebase_token"));
        nav.setSelectedItemId(R.id.action_approval);
        Ui.see("History");
        nav.setSelectedItemId(R.id.action_request);
        Ui.see("Payment Request");
        nav.setSelectedItemId(R.id.action_profile);
        Ui.see("Logout");
        nav.setSelectedItemId(R.id.action_home);
        Ui.see("Hi, Sari Wijaya");
    }

    @Test
    public void homeGridFollowsTheModulesTheServerEnables() throws Exception {
        // Removes one entry from the server's module list before login; the test expects Polling
        // Survey to stay on the grid but to answer with the not-purchased toast.
        server.store.coll("modules").remove(18);
        MainActivity main = loginAs("EMP001");
        Ui.see("Calendar");
        Ui.tap("More");
        GridView sheet = Ui.windows().get(0).findViewById(R.id.gridView);
        // Jumps the grid to its last item so the last tiles are laid out before the tap looks for
        // them.
        sheet.setSelection(sheet.getCount() - 1);
        Ui.tap("Polling Survey");
        assertEquals("Your company doesn't purchase Polling Survey menu!", ShadowToast.getTextOfLatestToast());
        Ui.tap("Calendar");
        assertTrue(follow(main) instanceof CalendarActivity);
        // Scrolls Home down in 100-pixel steps up to 2900, so the news titles further down are in
        // view for the checks below.
        for (int y = 0; y < 3000; y += 100) main.findViewById(R.id.scroll_view).scrollTo(0, y);
        Ui.see("Welcome to the new HR app");
        Ui.see("Office hours during Ramadan");
        Ui.see("Employee health insurance");
        JsonObject me = server.store.userByNik("EMP001");
        assertEquals("2.15.1", Json.s(me, "app_version"));
        assertEquals("android", Json.s(me, "os_type"));
        // Changing the position on the server and then firing the refresh shows that a refresh
        // reloads the profile into Hawk.
        me.addProperty("position", "Senior Staff");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection lets the test call onRefresh directly instead of faking a pull gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        waitUntil(() -> "Senior Staff".equals(Hawk.get("position")));
    }

    @Test
    public void tappedPushOpensItsTargetThroughSplash() {
        loginAs("EMP001");
        // A tapped push arrives as a splash intent with a type and a JSON payload; splash passes
        // it to the main screen, which opens the matching target.
        Activity main = follow(launch(SplashActivity.class, new Intent().putExtra("type", "news").putExtra("data", "{\"id\":2}")));
        assertTrue(follow(main) instanceof NewsDetailActivity);
        Ui.see("Company outing");
        Activity main2 = follow(launch(SplashActivity.class, new Intent().putExtra("type", "leave_approval").putExtra("data", "{\"id\":7}")));
        // A one-element array lets the lambda store the intent it finds, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Only a started intent with an explicit component counts, so the wait ends on the intent
        // that names the leave approval screen.
        waitUntil(() -> (next[0] = shadowOf(main2).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(ApprovalLeaveActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(7, next[0].getIntExtra("leave_id", 0));
    }

    @Test
    public void anErrorAnswerWithoutABodyShowsTheGenericMessage() {
        // Replaces the news detail route for id 99 with a 400 answer that has no body.
        server.api("GET", "news/99", r -> new Resp(400, null));
        loginAs("EMP001");
        Activity main = follow(launch(SplashActivity.class, new Intent().putExtra("type", "news").putExtra("data", "{\"id\":99}")));
        Activity news = follow(main);
        waitUntil(() -> ShadowToast.showedToast(NetworkError.DEFAULT_ERROR_MESSAGE));
        // The detail screen shows the default network error message and closes itself.
        assertTrue(news.isFinishing());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensItsTarget() {
        loginAs("EMP001");
        Bundle data = new Bundle();
        data.putString("type", "memo");
        data.putString("data", "{\"id\":1}");
        data.putString("title", "New memo");
        // The body carries HTML bold tags, and the notification text is expected with the tags
        // stripped.
        data.putString("body", "<b>Office hours</b> changed");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New memo", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Office hours changed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Launching the main screen with the notification's saved intent reproduces the tap and
        // leads to the memo's content.
        follow(launch(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()));
        Ui.see("Office hours during Ramadan");
    }

    @Test
    public void forcedPasswordChangeLeadsToLoginWithTheNewPassword() {
        // Setting this flag to 0 makes the next login send the user to the forced change screen,
        // whose button is labelled Reset Password.
        server.store.userByNik("EMP002").addProperty("is_reset_first_password", 0);
        Activity change = follow(loginAs("EMP002"));
        assertTrue(change instanceof ChangePasswordActivity);
        assertEquals("Reset Password", text(change, R.id.btn_update_password));
        type(change, R.id.password, "password");
        type(change, R.id.new_password, "secret99");
        type(change, R.id.confirmnew_password, "secret99");
        click(change, R.id.btn_update_password);
        Activity login = follow(change);
        assertTrue(login instanceof LoginActivity);
        assertEquals("secret99", Json.s(server.store.userByNik("EMP002"), "password"));
        type(login, R.id.edit_nik, "EMP002");
        type(login, R.id.edit_password, "secret99");
        click(login, R.id.btn_login);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() {
        loginAs("EMP001");
        // Dropping the app's current token from the server's token store ends the session on the
        // server. The next launch must then clear the stored token and return to login with a
        // toast.
        server.store.tokens.remove((String) Hawk.get("token"));
        Activity main = follow(launch(SplashActivity.class));
        assertTrue(follow(main) instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("Your session has ended, please login again"));
        assertEquals("", Hawk.get("token"));
    }
}
