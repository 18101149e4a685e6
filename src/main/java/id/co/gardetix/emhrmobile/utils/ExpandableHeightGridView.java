/*
 * Lets a grid grow to fit every row, so the enclosing scroll view does the scrolling instead of
 * the grid. The expanded flag is read on each measure pass: while it is set, the height is
 * measured without limit and saved into the layout params, otherwise the normal GridView measuring
 * applies.
 */
package id.co.gardetix.emhrmobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that, once expanded, measures to the full height of its items so it can sit inside a
 * scroll view.
 */
public class ExpandableHeightGridView extends GridView {
    /**
     * Starts false, so the grid measures like a normal GridView until setExpanded(true) is called.
     */
    private boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Does not request a layout, so the new value only takes effect at the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // MEASURED_SIZE_MASK with AT_MOST is the largest height a spec can carry, so the grid
            // lays out every row instead of stopping at the parent's height; the measured height
            // then equals the total height of all rows.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            // Storing the full height in the layout params keeps the parent from squeezing the
            // grid on later passes; this needs layout params to be set already, as they are once
            // the view is inside a parent.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
