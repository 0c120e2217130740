/*
 * Gives RecyclerView grid items even gaps between columns and rows. The includeEdge option also
 * adds matching gaps along the outer edges.
 */
package com.veltavex.parent.ELearning.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
* to handle grid layout recyclerview items spacing
*
* */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount ;
    private int spacing ;
    private boolean includeEdge ;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * An item's column is its adapter position modulo spanCount. Integer division splits the
     * spacing so that the right inset of one item and the left inset of its neighbour add up to
     * one spacing. For example, with spanCount 2 and spacing 10 and includeEdge set, column 0 gets
     * left 10 and right 5, and column 1 gets left 5 and right 10. Without includeEdge, column 0
     * gets left 0 and right 5, and column 1 gets left 5 and right 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position%spanCount;

        if (includeEdge){
            outRect.left = spacing - column*spacing /spanCount;
            outRect.right = (column+1)*spacing /spanCount;
            if (position<spanCount){
                outRect.top = spacing;

            }
            outRect.bottom = spacing;
        }else {
            outRect.left = column*spacing /spanCount;
            outRect.right = spacing - (column+1)*spacing /spanCount;
            if (position >= spanCount){
                outRect.top = spacing;
            }
        }

    }
}
