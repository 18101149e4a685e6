/*
 * Dagger resolves Service from NetworkService, NetworkService from Retrofit, and Retrofit from an
 * OkHttp client, and each provider is @Singleton, so one instance of each exists per component.
 * The constructor supplies the cache directory that the client's disk cache uses.
 */
package id.co.gardetix.emhrmobile.network;

import android.content.Context;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.HostSelectionInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit stack (cached OkHttp client, host selection, Gson, RxJava 1) and the Service
 * on top of it.
 */
@Module
public class NetworkModule {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps in the cache directory before it
     * evicts entries.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final Context context;
    private final File cacheFile;

    public NetworkModule(Context context, File cacheFile) {
        this.context = context;
        this.cacheFile = cacheFile;
    }

    @Provides
    @Singleton
    Retrofit provideCall() {
        // addInterceptor registers an application interceptor, which sees each request before
        // OkHttp's cache does.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheFile, CACHE_SIZE))
                .addInterceptor(getChangeURLInterceptor())
                .build();

        // Retrofit requires Config.BASEURL to end with "/" and throws IllegalArgumentException at
        // build time otherwise; the base URL is read once, here.
        return new Retrofit.Builder()
                .baseUrl(Config.BASEURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    NetworkService providesNetworkService(Retrofit retrofit) {
        // Retrofit builds a dynamic proxy that implements NetworkService from the annotations on
        // its methods.
        return retrofit.create(NetworkService.class);
    }

    @Provides
    @Singleton
    Service providesService(NetworkService networkService) {
        return new Service(networkService);
    }

    @Provides
    @Singleton
    HostSelectionInterceptor getChangeURLInterceptor() {
        // Marked @Singleton so Dagger hands out one interceptor instance per component.
        return new HostSelectionInterceptor();
    }
}
