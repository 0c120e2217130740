package com.veltavex.parent.assessment.modelclass;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout manager that shrinks items as they move away from the centre.
 */
public class CentreZoomLayoutManager extends LinearLayoutManager {

    /** How much the center child will shrink */
    private final float mShrinkAmount = 0.15f;

    /** Distance to the center of the Recyclerview after which the views will start being shrunk */
    private final float mShrinkDistance = 0.9f;

    public CentreZoomLayoutManager(Context context) {
        super(context);
    }

    public CentreZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // In vertical orientation it reports no horizontal scroll, so no scaling happens. The
        // scaling also runs only while scrolling, so items keep their unscaled size until the
        // first horizontal scroll.
        if (getOrientation() == RecyclerView.VERTICAL) {
            return 0;
        } else {
            int orientation = super.scrollHorizontallyBy(dx, recycler, state);

            // offset to center of RecyclerView
            float position = getWidth()/2f;
            // maximum position offset
            float d1 = mShrinkDistance * position;

            // Set the scale of the child views

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float d0 = 0f;

                float childPosition = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f;
                float absChildPosition = Math.min(d1, Math.abs(position - childPosition));

                // Scale drops linearly from 1 at the centre to 0.85 at distance d1 and beyond. For
                // example, with a width of 1000, the centre is 500 and d1 is 450. A child centred
                // 225 away scales to 0.925, and one 450 or more away scales to 0.85.
                float scale = 1f + (((1f - mShrinkAmount) - 1f) * (absChildPosition - d0) / (d1 - d0));

                child.setScaleX(scale);
                child.setScaleY(scale);
            }

            return orientation;
        }
    }

}
