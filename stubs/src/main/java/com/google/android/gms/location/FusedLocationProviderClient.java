// Stand-in for the fused location client: each interval it reports the newest last-known GPS or network fix of Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Runnable> UPDATES = new HashMap<>();
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.myLooper() : looper);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                synchronized (UPDATES) {
                    if (UPDATES.get(callback) != this) return;
                }
                Location location = lastKnownLocation();
                if (location != null) callback.onLocationResult(new LocationResult(location));
                // Only the request's interval is used and its priority and fastest interval are
                // ignored, whereas the fused provider honours both and can deliver sooner.
                handler.postDelayed(this, Math.max(1, request.getInterval()));
            }
        };
        synchronized (UPDATES) {
            UPDATES.put(callback, tick);
        }
        handler.post(tick);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (UPDATES) {
            UPDATES.remove(callback);
        }
        return Tasks.forResult(null);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }
}
