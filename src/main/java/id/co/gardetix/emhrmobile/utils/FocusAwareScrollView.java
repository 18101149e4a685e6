/*
 * Tracks a list of views inside a scroll view and calls back the first time each one becomes
 * visible. registerViewSeenCallBack replaces the list, clears the seen set and posts a first
 * check, and every scroll change checks again. The views list and seen set are shared by both
 * paths, so a view already reported is skipped until the next registration. The position passed
 * back is the view's index in the registered list.
 */
package id.co.gardetix.emhrmobile.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * NestedScrollView that reports each registered view once, the first time any part of it is on
 * screen (checked after layout and on every scroll).
 */
public class FocusAwareScrollView extends NestedScrollView {
    /**
     * Own copy of the caller's list, so changes the caller makes to its list afterwards are not
     * tracked; list order gives the position passed to the listener.
     */
    private final List<View> views = new ArrayList<>();
    /**
     * Views already reported; a view stays here until the next registration, so each view is
     * reported at most once per registration.
     */
    private final Set<View> seen = new HashSet<>();
    private OnViewSeenListener listener;

    public interface OnViewSeenListener {
        void onViewSeen(View view, int position);
    }

    public FocusAwareScrollView(Context context) {
        super(context);
    }

    public FocusAwareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAwareScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling this again restarts tracking: the old list and seen set are dropped, so views
     * already reported can be reported again.
     */
    public void registerViewSeenCallBack(List<View> views, OnViewSeenListener listener) {
        this.views.clear();
        this.views.addAll(views);
        this.seen.clear();
        this.listener = listener;
        // Posted rather than run now, so the first check happens after the pending layout, when
        // views have their positions and anything already on screen can be reported without a
        // scroll.
        post(this::checkViewsSeen);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the scroll offset has changed, so visibility is checked against the new
        // position.
        checkViewsSeen();
    }

    private void checkViewsSeen() {
        // Without a listener nothing is marked seen, so views stay eligible for when a listener is
        // registered.
        if (listener == null) return;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // getLocalVisibleRect is true when any part of the view is unclipped on screen; the
            // visibility test looks only at the view's own flag, not its parents'.
            if (!seen.contains(view) && view.getVisibility() == View.VISIBLE && view.getLocalVisibleRect(new Rect())) {
                seen.add(view);
                listener.onViewSeen(view, i);
            }
        }
    }
}
