/*
 * App-wide constants and server settings. The API and web base URLs are read from shared
 * preferences with built-in defaults. The company code and id come from Hawk storage, which is
 * initialized on each read.
 */
package id.co.gardetix.emhrmobile.utils;

import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.MyApp;

public class Config {
    public static final String BC_APPLY_RECRUITMENT = "apply_recruitment";
    public static final int CACHETIME = 60;
    public static final String SERVER_FIREBASE = "PRODUCTION";
    public static final String BASEURL_DEFAULT = "https://hr-portal.example";
    public static final String BASEURL_PRODUCTION_DEFAULT = "https://hr-portal.example/api/mobile/";
    /**
     * Evaluated once when Config first loads, so MyApp's context must be ready by then. Later
     * preference changes show up only through getBaseUrlApi.
     */
    public static final String BASEURL = getBaseUrlApi();
    public static final long TIME_POPUP_GREETING = 3500;


    /**
     * 1048576 bytes is 1024 × 1024, one mebibyte.
     */
    public static final long LIMIT_FILE_SIZE = 1048576;
    public static final int MAX_ITEM = 15;
    public static final int MAX_LENGTH_DESC = 300;
    public static final String BASEURL_LUXAND = "https://api.luxand.cloud/";
    public static final String BASEURL_PRODUCTION = getBaseUrl();

    public static String getBaseUrl() {
        return PreferenceUtil.getPref(MyApp.getAppContext()).getString("base_url", BASEURL_DEFAULT);
    }

    public static String getBaseUrlApi() {
        return PreferenceUtil.getPref(MyApp.getAppContext()).getString("base_url_api", BASEURL_PRODUCTION_DEFAULT);
    }

    public static String getCompanyCode() {
        Hawk.init(MyApp.getAppContext()).build();

        return Hawk.get("company_code", null);
    }

    public static Integer getCompanyId() {
        Hawk.init(MyApp.getAppContext()).build();

        return Hawk.get("company_id", null);
    }
}
