// Stand-in for AutoImageSlider's SliderView: shows one page of its adapter at a time and, once auto cycle starts, moves to the next page every two seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private static final long CYCLE_MILLIS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = this::nextPage;
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> sliderViewAdapter) {
        adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) sliderViewAdapter;
        removeAllViews();
        holder = null;
        position = 0;
        if (adapter.getCount() == 0) return;
        holder = adapter.onCreateViewHolder(this);
        // One page view is created and rebound for each page, so there is no swiping or page
        // animation as in AutoImageSlider.
        addView(holder.itemView);
        adapter.onBindViewHolder(holder, position);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    private void nextPage() {
        if (holder != null && adapter.getCount() > 0) {
            position = (position + 1) % adapter.getCount();
            adapter.onBindViewHolder(holder, position);
        }
        handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
