package id.co.gardetix.emhrmobile;

public final class BuildConfig {
    public static final String APPLICATION_ID = "id.co.gardetix.emhrmobile";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FBS_API_KEY = "YOUR_FIREBASE_API_KEY";
    public static final String FBS_APP_ID = "YOUR_FIREBASE_APP_ID";
    public static final int VERSION_CODE = 61;
    public static final String VERSION_NAME = "2.15.1";
}
