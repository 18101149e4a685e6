package id.co.gardetix.emhrmobile.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a user's notifications from the Realtime Database under notifications/{userId} (newest
 * first), counts the unread ones and marks items read, through a FirebaseApp of its own.
 */
public class FirebaseOptionsUtil {
    private static final String APP_NAME = "notification";
    private final Context context;
    private final FirebaseOptionListener listener;
    private FirebaseDatabase database;

    public interface FirebaseOptionListener {
        void onLoading(boolean isLoading);

        void onDataCount(int count);

        void onDataChange(List<Notification> data);

        void onCanceled(String message);
    }

    public FirebaseOptionsUtil(Context context, FirebaseOptionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void init() {
        FirebaseApp firebaseApp = null;
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (app.getName().equals(APP_NAME)) firebaseApp = app;
        }
        if (firebaseApp == null) {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(context.getString(R.string.google_app_id))
                    .setApiKey(context.getString(R.string.google_api_key))
                    .setProjectId(context.getString(R.string.project_id))
                    .setDatabaseUrl(context.getString(R.string.firebase_database_url))
                    .build();
            firebaseApp = FirebaseApp.initializeApp(context, options, APP_NAME);
        }
        database = FirebaseDatabase.getInstance(firebaseApp);
    }

    public void getData(String userId) {
        listener.onLoading(true);
        database.getReference("notifications").child(userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<Notification> data = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    Notification notification = child.getValue(Notification.class);
                    if (notification == null) continue;
                    notification.setKey(child.getKey());
                    data.add(notification);
                }
                Collections.reverse(data);
                listener.onLoading(false);
                listener.onDataChange(data);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onLoading(false);
                listener.onCanceled(error.getMessage());
            }
        });
    }

    public void getCounterNotification(String userId) {
        database.getReference("notifications").child(userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                int count = 0;
                for (DataSnapshot child : snapshot.getChildren()) {
                    Notification notification = child.getValue(Notification.class);
                    if (notification != null && Integer.valueOf(0).equals(notification.getRead())) count++;
                }
                listener.onDataCount(count);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onCanceled(error.getMessage());
            }
        });
    }

    public void updateRead(String userId, String key) {
        database.getReference("notifications").child(userId).child(key).child("read").setValue(1);
    }
}
