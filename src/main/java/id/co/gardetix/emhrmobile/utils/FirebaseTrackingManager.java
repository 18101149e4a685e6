/*
 * Logs Firebase Analytics events for an activity and reports each attempt to a
 * FirebaseTrackingListener. A null activity leaves analytics unset, so every tracking call then
 * reports failure. A null listener makes every call a silent no-op.
 */
package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTrackingManager {

    private FirebaseAnalytics mFirebaseAnalytics;
    private final FirebaseTrackingListener mListener;

    public FirebaseTrackingManager(Activity mActivity, FirebaseTrackingListener listener) {
        if(mActivity != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        }
        mListener = listener;
    }

    public void trackingAction(String event, String value) {
        if(mFirebaseAnalytics == null || mListener == null) {
            if (mListener != null) {
                mListener.onFailedTracking();
            }
            return;
        }

        Bundle bundle = new Bundle();
        // The value is stored under the parameter key "event", while the event argument becomes
        // the logged event name.
        bundle.putString("event", value);

        mFirebaseAnalytics.logEvent(event, bundle);
        // Success is reported once logEvent returns, which only queues the event and does not
        // confirm its upload.
        mListener.onSuccessTracking();
    }

    public void trackingScreen(String event) {
        if(mFirebaseAnalytics == null || mListener == null) {
            if (mListener != null) {
                mListener.onFailedTracking();
            }
            return;
        }

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(event, bundle);
        mListener.onSuccessTracking();
    }


    public interface FirebaseTrackingListener {
        void onSuccessTracking();
        void onFailedTracking();
    }
}
