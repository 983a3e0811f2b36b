/*
 * Converts the spacing from dp to pixels once, for the display's density, and adds half of it on
 * every side of each item. Neighbouring items then sit a full spacing apart, and the grid's outer
 * edges get half.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** Puts the given spacing, in dp, between the items of a grid: half of it on each side of an item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
        // Example: 8 dp at density 2 is 16 px, so each side gets 8 px; Math.round rounds an odd
        // pixel count's half, so 15 px gives 8.
        halfSpacing = Math.round(px / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
