package id.co.gardetix.emhrmobile.utils;

import java.io.IOException;

import id.co.gardetix.emhrmobile.MyApp;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each call to the base URL stored now (Config.BASEURL is only read once), and the face
 * calls to the face server.
 */
public class HostSelectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String from = HttpUrl.get(Config.BASEURL).toString();
        if (!url.startsWith(from)) return chain.proceed(request);

        String path = url.substring(from.length());
        String to = path.startsWith("v2/person") || path.startsWith("photo/")
                ? PreferenceUtil.getPref(MyApp.getAppContext()).getString("base_url_face", Config.BASEURL_LUXAND)
                : Config.getBaseUrlApi();
        return chain.proceed(request.newBuilder().url(HttpUrl.get(to + path)).build());
    }
}
