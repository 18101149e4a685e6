/*
 * Runs face registration and verification under Robolectric with native graphics and a YuvImage
 * shadow, feeding a drawn bitmap to ImageAnalysis as the camera picture. The @Before step switches
 * on the company's face setting in server.store. The first CLOCK IN then opens
 * RegisterFaceActivity, registering leads to RecognitionFaceActivity, and a matching face there
 * leads to ClockOutActivity. The face helper varies the oval's shade and width to give a
 * registered face, a rejected light one and a narrower non-matching one. Stored faces are checked
 * in the face_persons collection, found through the uuid kept in Hawk.
 */
package id.co.gardetix.emhrmobile.attendance;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.activities.attendance.ClockOutActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RecognitionFaceActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RegisterFaceActivity;

/** Face registration and verification with the company's attendance face detection set to 2 (register, then verify before clocking). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
public class FaceTest extends AppTest {

    /** A face for the camera stand-in: a dark oval of the given shade on a light background. */
    static Bitmap face(int shade, int width) {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        // The shade sets all three channels equally: 40 gives a dark grey oval, while 250 is
        // almost as light as the white background.
        p.setColor(Color.rgb(shade, shade, shade));
        // On the 64 by 64 canvas, width 18 spans x 14 to 50 and y 12 to 52, 36 pixels wide and 40
        // tall; width 6 gives an oval only 12 pixels wide of the same height.
        c.drawOval(32 - width, 12, 32 + width, 52, p);
        return b;
    }

    @Before
    public void faceDetection() {
        // The setting is written into the stored company before each test logs in, so the login
        // reads it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_MEDIA_IMAGES, ACCESS_FINE_LOCATION);
        ((JsonObject) server.store.db.get("company")).getAsJsonObject("settings").addProperty("attendance_face_detection", "2");
    }

    /** Home, Attendance, CLOCK IN: with no registered face the app opens RegisterFaceActivity. */
    static Activity registerScreen(String nik) {
        MainActivity main = loginAs(nik);
        Activity att = AttendanceTest.open(main, "Attendance", AttendanceActivity.class);
        waitUntil(() -> text(att, R.id.txt_desc).equals("You can clock in now"));
        click(att, R.id.btn_clock);
        Activity register = follow(att);
        assertTrue(register instanceof RegisterFaceActivity);
        return register;
    }

    /** Lets the camera stand-in show the face for a few frames, then presses the screen's button. */
    static void look(Activity a, Bitmap face, int button) throws InterruptedException {
        ImageAnalysis.setStillImage(face);
        // Ten rounds advance the main looper by 100 ms each, 1 s of simulated time, with a short
        // real sleep that gives work on other threads time to run between rounds.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The screen's button is pressed only after it becomes enabled, so the click never lands
        // before the face has been processed.
        waitUntil(() -> a.findViewById(button).isEnabled());
        click(a, button);
    }

    @Test
    public void registerFaceThenVerifyItBeforeClockingIn() throws Exception {
        AttendanceTest.at(-6.9218, 107.6071);
        Activity register = registerScreen("EMP002");
        look(register, face(40, 18), R.id.next);
        Activity recognition = follow(register);
        assertEquals("Your face has been registered successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(recognition instanceof RecognitionFaceActivity);
        look(recognition, face(40, 18), R.id.btn_check_face);
        Activity clock = follow(recognition);
        assertEquals("Success verification your face", ShadowToast.getTextOfLatestToast());
        assertTrue(clock instanceof ClockOutActivity);
        click(clock, R.id.btnClockin);
        waitUntil(clock::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Clock in success at"));

        Activity att = launch(AttendanceActivity.class);
        // Both the screen state and the count of one registered face in Hawk are awaited before
        // the second CLOCK IN.
        waitUntil(() -> text(att, R.id.txt_desc).equals("You already did clock in today") && Hawk.get("totalFace", 0) == 1);
        click(att, R.id.btn_clock);
        Activity again = follow(att);
        // With a face registered, CLOCK IN goes straight to verification instead of registration.
        assertTrue(again instanceof RecognitionFaceActivity);
        look(again, face(40, 18), R.id.btn_check_face);
        Activity out = follow(again);
        click(out, R.id.btnClockin);
        waitUntil(out::isFinishing);
        JsonObject person = null;
        // The loop keeps the last person whose uuid equals the one kept in Hawk.
        for (JsonElement p : server.store.coll("face_persons")) if (Hawk.get("uuid").equals(((JsonObject) p).get("uuid").getAsString())) person = (JsonObject) p;
        // After one registration and two verifications, the test expects two faces stored for that
        // person.
        assertEquals(2, person.getAsJsonArray("faces").size());
    }

    @Test
    public void aDismissedCameraRequestGoesBackToOneAttendanceScreen() {
        Activity register = registerScreen("EMP001");
        while (shadowOf(register).getNextStartedActivity() != null) ;
        // Empty permission and result arrays stand for a request answered with nothing granted.
        register.onRequestPermissionsResult(100, new String[0], new int[0]);
        int attendance = 0;
        for (Intent i; (i = shadowOf(register).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AttendanceActivity.class.getName())) attendance++;
        assertEquals(1, attendance);
        // Exactly one AttendanceActivity start, together with the finishing register screen, shows
        // the user is sent back to a single attendance screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void aFlatFaceIsFakeAndAnotherFaceDoesNotMatch() throws Exception {
        Activity register = registerScreen("EMP001");
        // The nearly white oval gives the detector little contrast and is rejected as fake; the
        // dark oval that follows is accepted.
        look(register, face(250, 18), R.id.next);
        waitUntil(() -> "Your face is detected fake, try again".equals(ShadowToast.getTextOfLatestToast()));
        look(register, face(40, 18), R.id.next);
        Activity recognition = follow(register);
        look(recognition, face(40, 6), R.id.btn_check_face);
        waitUntil(() -> "Your face doesn't match, try again".equals(ShadowToast.getTextOfLatestToast()));
        // After the narrower oval fails to match, the recognition screen starts nothing.
        assertNull(shadowOf(recognition).getNextStartedActivity());
    }
}
