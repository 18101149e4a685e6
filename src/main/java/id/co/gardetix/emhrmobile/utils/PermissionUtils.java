package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

/**
 * Tells "never ask again" apart from "not asked yet": setShouldShowStatus records that the
 * rationale was shown once, so a later false from shouldShowRequestPermissionRationale means the
 * user chose "never ask again".
 */
public class PermissionUtils {
    private static final String PREFS = "permission_status";

    public static boolean neverAskAgainSelected(Activity activity, String permission) {
        boolean prevShouldShowStatus = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false);
        boolean currShouldShowStatus = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        return prevShouldShowStatus != currShouldShowStatus;
    }

    public static void setShouldShowStatus(Activity activity, String permission) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(permission, true);
        editor.apply();
    }
}
