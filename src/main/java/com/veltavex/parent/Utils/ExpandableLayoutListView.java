package com.veltavex.parent.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView of ExpandableLayoutItem rows: tapping a row opens it and closes the others. Rows are
 * recycled while scrolling, so the open row is remembered by position and each row is set open or
 * closed, without animation, as it comes into view.
 */
public class ExpandableLayoutListView extends ListView {

    /**
     * -1 means no row is open.
     */
    private int openPosition = -1;
    /** The row opened by the last tap while it still shows that position; null once recycled. */
    private ExpandableLayoutItem openItem;

    public ExpandableLayoutListView(Context context) {
        super(context);
        init();
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (int index = 0; index < getChildCount(); index++) {
                    ExpandableLayoutItem item = findItem(getChildAt(index));
                    if (item == null) {
                        continue;
                    }
                    // firstVisibleItem + index is the adapter position this recycled child shows
                    // now.
                    if (firstVisibleItem + index == openPosition) {
                        if (item == openItem) {
                            // the opened row itself is closed: the user closed it by touch
                            if (!item.isOpened()) {
                                openPosition = -1;
                                openItem = null;
                            }
                        } else {
                            // A recycled child that now shows the open position is opened and
                            // becomes the tracked open row.
                            item.showNow();
                            openItem = item;
                        }
                    } else if (item.isOpened()) {
                        item.hideNow();
                        if (item == openItem) {
                            openItem = null;
                        }
                    }
                }
            }
        });
    }

    private ExpandableLayoutItem findItem(View row) {
        if (row == null) {
            return null;
        }
        // Rows are found by a tag holding ExpandableLayoutItem's class name; a row without that
        // tag is skipped.
        return (ExpandableLayoutItem) row.findViewWithTag(ExpandableLayoutItem.class.getName());
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        for (int index = 0; index < getChildCount(); index++) {
            // The child index of the tapped row is its position minus the first visible one; e.g.
            // position 12 with 10 first visible is child 2.
            if (index != position - getFirstVisiblePosition()) {
                ExpandableLayoutItem other = findItem(getChildAt(index));
                if (other != null && other.isOpened()) {
                    other.hide();
                }
            }
        }
        ExpandableLayoutItem item = findItem(getChildAt(position - getFirstVisiblePosition()));
        if (item != null) {
            if (item.isOpened()) {
                item.hide();
                openPosition = -1;
                openItem = null;
            } else {
                item.show();
                openPosition = position;
                openItem = item;
            }
        }
        // The normal click handling, including any item click listener, still runs after the open
        // state changes.
        return super.performItemClick(view, position, id);
    }
}
