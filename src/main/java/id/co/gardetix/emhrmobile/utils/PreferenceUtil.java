/*
 * Gives access to the private shared preferences file named NAME through static helpers that open
 * it, or an editor on it, on each call, and keeps one lazily created instance.
 */
package id.co.gardetix.emhrmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static final String NAME = "emhr_preference";
    public static final String BASE_URL = "base_url";
    public static final String BASE_URL_API = "base_url_api";

    private final Context context;
    private static PreferenceUtil instance;

    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private PreferenceUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static PreferenceUtil init(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

}
