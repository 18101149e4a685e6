/*
 * Click listener that tells single taps from double taps. After the first click it waits a fixed
 * 200 ms, then reports onDoubleClick if two or more clicks arrived, or onSingleClick otherwise,
 * and resets the count.
 */
package id.co.gardetix.emhrmobile.utils;

import android.os.Handler;
import android.view.View;

public class DoubleClick implements View.OnClickListener {

    private final DoubleClickListener doubleClickListener;

    private long DOUBLE_CLICK_INTERVAL;
    /**
     * Handler binds to the Looper of the thread that constructs it, so the listener must be built
     * on a Looper thread such as the main thread.
     */
    private final Handler mHandler = new Handler();
    private boolean isBusy = false;

    private int clicks;

    public DoubleClick(DoubleClickListener listener) {
        this(listener, 200);
        DOUBLE_CLICK_INTERVAL = 200;
    }

    private DoubleClick(DoubleClickListener listener, long doubleClickInterval) {
        super();
        doubleClickListener = listener;
        DOUBLE_CLICK_INTERVAL = doubleClickInterval;
    }

    @Override
    public void onClick(View v) {
        if (!isBusy) {
            isBusy = true;
            clicks = clicks + 1;

            // Example: clicks at 0 ms and 120 ms fire one onDoubleClick at 200 ms, and a further
            // click at 250 ms starts a new cycle.
            if (clicks == 1) mHandler.postDelayed(() -> {
                if (clicks >= 2) {
                    doubleClickListener.onDoubleClick(v);
                }
                if (clicks == 1) {
                    doubleClickListener.onSingleClick(v);
                }
                clicks = 0;
            }, DOUBLE_CLICK_INTERVAL);
            isBusy = false;
        }
    }
}
