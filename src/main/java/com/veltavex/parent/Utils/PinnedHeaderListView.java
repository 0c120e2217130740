/*
 * Draws the current section's header over the top rows of a list backed by a SectionedBaseAdapter,
 * after the rows themselves are drawn. On each frame, dispatchDraw finds the section of the first
 * visible row and asks the adapter for that section's header, reusing the previous header view.
 * The header is never added as a child, so measureHeader measures and lays it out by hand. It is
 * then drawn with a vertical offset worked out from where the next header row sits.
 */
package com.veltavex.parent.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView for a SectionedBaseAdapter that keeps the header of the topmost section drawn at the
 * top of the list; the next section's header pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView {

    private SectionedBaseAdapter sectionedAdapter;
    private View pinnedHeader;
    private float headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter leaves this null, which turns the pinned header off in dispatchDraw.
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // The reused header is dropped so the next draw gets a fresh view from the new adapter
        // instead of handing it a view built by another one.
        pinnedHeader = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionedAdapter == null || sectionedAdapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        // the first row's own header is already in place when the list is at the top of a section
        if (sectionedAdapter.isSectionHeader(first) && getChildAt(0).getTop() >= 0) {
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(first);
        // The previous header is passed as convertView so the adapter can rebind it each frame
        // rather than inflate a new one.
        pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
        measureHeader(pinnedHeader);

        // Scans the visible rows after the first for the next header row, then stops. Example:
        // header height 48 px and next header top 30 gives an offset of -18, so the pinned header
        // is drawn 18 px higher; a top of 48 or more leaves the offset at 0.
        headerOffset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (sectionedAdapter.isSectionHeader(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedHeader.getMeasuredHeight()) {
                    headerOffset = top - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        // The translate and clip apply only to the header, and restoreToCount undoes both so later
        // drawing on this canvas is unaffected.
        int saveCount = canvas.save();
        canvas.translate(0, headerOffset);
        canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private void measureHeader(View header) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Only a positive height in the layout params is taken as exact; no params or the negative
        // match_parent and wrap_content values let the header take its own height. The width is
        // the list's width minus its horizontal padding.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        header.measure(widthSpec, heightSpec);
        // A view with no parent gets no layout pass, so its bounds are set here at the origin
        // before draw uses them.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
