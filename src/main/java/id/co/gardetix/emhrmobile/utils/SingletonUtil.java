/*
 * On every scroll change, reports to the listener how far the last child's bottom lies below the
 * visible bottom. For example, child bottom 2000, height 800 and scrollY 1200 give 0, meaning the
 * end is reached.
 */
package id.co.gardetix.emhrmobile.utils;

import android.app.Activity;

import androidx.core.widget.NestedScrollView;

public class SingletonUtil {

    Activity mActivity;
    SingletoneListener mListener;

    public SingletonUtil(Activity activity, SingletoneListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void scrollViewPagination(NestedScrollView scrollView) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            final int offset = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());

            mListener.onGetData(offset);
        });
    }

    public interface SingletoneListener {
        void onGetData(int offset);
    }
}
