/*
 * Adds spacing after RecyclerView items by writing offsets into outRect for every position except
 * the adapter's final one.
 */
package id.co.gardetix.emhrmobile.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts verticalSpace below and horizontalSpace to the right of every item but the last (pixels).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpace;
    private final int horizontalSpace;

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: with 5 items, positions 0 to 3 get the spacing and position 4 gets none; with
        // no adapter no item gets spacing.
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            // Only bottom and right are set, so the first item gets no space above or to its left.
            outRect.bottom = verticalSpace;
            outRect.right = horizontalSpace;
        }
    }
}
