// Stand-in for Firebase Realtime Database: data lives on the stub server, read and written over HTTP in the style of Firebase's REST API (<url>/<path>.json); the system property "firebase.database.url" overrides the configured URL.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firebase-database");
        thread.setDaemon(true);
        return thread;
    });
    private final String url;
    private final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        String override = System.getProperty("firebase.database.url");
        return instance(override != null ? override : FirebaseApp.getInstance().getOptions().getDatabaseUrl());
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance(app, app.getOptions().getDatabaseUrl());
    }

    public static FirebaseDatabase getInstance(String url) {
        return instance(url);
    }

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        // The app argument is ignored, so two apps with the same URL share one instance, whereas
        // Firebase keeps instances per app as well as per URL.
        return instance(url);
    }

    private static synchronized FirebaseDatabase instance(String url) {
        String base = System.getProperty("firebase.database.url", url).replaceAll("/+$", "");
        FirebaseDatabase database = INSTANCES.get(base);
        if (database == null) INSTANCES.put(base, database = new FirebaseDatabase(base));
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    void listen(Query query, ValueEventListener listener) {
        synchronized (listeners) {
            listeners.put(listener, query);
        }
        fetch(query, listener, true);
    }

    void unlisten(ValueEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    void fetch(Query query, ValueEventListener listener, boolean registered) {
        IO.execute(() -> {
            DataSnapshot snapshot = null;
            DatabaseError error = null;
            try (Response response = HTTP.newCall(new Request.Builder().url(url(query.path)).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + query.path);
                String body = response.body().string();
                snapshot = query.snapshot(JsonParser.parseString(body.isEmpty() ? "null" : body));
            } catch (IOException | RuntimeException e) {
                // Every failure, whether an HTTP status or a parse error, is reported as -24
                // (Firebase's NETWORK_ERROR), where Firebase would give a code such as
                // PERMISSION_DENIED for a rejected read.
                error = new DatabaseError(-24, String.valueOf(e.getMessage()));
            }
            DataSnapshot data = snapshot;
            DatabaseError failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (listeners) {
                    if (registered && listeners.get(listener) != query) return;
                    if (failure != null) listeners.remove(listener);
                }
                if (failure != null) listener.onCancelled(failure);
                else listener.onDataChange(data);
            });
        });
    }

    Task<Void> write(String method, String path, JsonElement value) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        IO.execute(() -> {
            RequestBody body = value == null ? null : RequestBody.create(MediaType.parse("application/json"), value.toString());
            try (Response response = HTTP.newCall(new Request.Builder().url(url(path)).method(method, body).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + path);
            } catch (IOException e) {
                result.setException(e);
                return;
            }
            // Listeners hear of a write only after the server accepts it, and only of writes made
            // through this process; Firebase fires local listeners at once and also pushes other
            // clients' changes.
            result.setResult(null);
            Map<ValueEventListener, Query> watching;
            synchronized (listeners) {
                watching = new LinkedHashMap<>(listeners);
            }
            for (Map.Entry<ValueEventListener, Query> entry : watching.entrySet()) {
                String watched = entry.getValue().path;
                if (within(watched, path) || within(path, watched)) {
                    fetch(entry.getValue(), entry.getKey(), true);
                }
            }
        });
        return result.getTask();
    }

    private static boolean within(String inner, String outer) {
        return outer.isEmpty() || inner.equals(outer) || inner.startsWith(outer + "/");
    }

    private String url(String path) {
        return url + "/" + path + ".json";
    }
}
