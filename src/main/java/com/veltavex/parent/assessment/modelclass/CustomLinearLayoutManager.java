/*
 * LinearLayoutManager whose horizontal scrolling can be switched off through a constructor flag;
 * vertical behaviour is inherited unchanged.
 */
package com.veltavex.parent.assessment.modelclass;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = CustomLinearLayoutManager.class.getSimpleName();
    boolean canScrollHorizontally;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean canScrollHorizontally) {
        super(context, orientation, reverseLayout);
        this.canScrollHorizontally = canScrollHorizontally;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The one-argument constructor leaves the flag false, so that form never scrolls
        // horizontally, even with a horizontal orientation.
        if (canScrollHorizontally) {
            return true;
        } else {
            return false;
        }
    }

    private int[] mMeasuredDimension = new int[2];
}
