/*
 * Builds a new decorated media custom-view notification style on each call.
 */
package notification;

import android.app.Notification;

public abstract class MediaStyleFactory {
    public static Notification.DecoratedMediaCustomViewStyle createDecoratedMediaStyle() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }
}
