/*
 * Flattens sections into one run of positions in which each section takes a header row followed by
 * its items. The final BaseAdapter methods route every flat position through getSectionForPosition
 * and getPositionInSectionForPosition to the section-based abstract methods. Both lookups walk the
 * sections from the start on every call, so each costs time in proportion to the number of
 * sections.
 */
package com.veltavex.parent.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections: each section shows its header row, then its items. Subclasses
 * give the sections, their counts and views; this class maps the flat list positions onto them.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        // Example: sections holding 2 and 0 items give (2+1) + (0+1) = 4 rows; an empty section
        // still shows its header.
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        // A header row has no item, so it gives null here and id 0 below.
        return isSectionHeader(position) ? null : getItem(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        return isSectionHeader(position) ? 0 : getItemId(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types let the list recycle header views only for headers and item views only
        // for items, matching the two constants.
        return 2;
    }

    /** The section the flat position falls in (its header or one of its items). */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Example with sections of 2 and 3 items: section 0 covers positions 0 to 2 and
            // section 1 covers 3 to 6, so position 5 falls in section 1.
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return section;
            }
            start = end;
        }
        // Positions past the end fall into the last section, or into 0 when there are no sections.
        return Math.max(getSectionCount() - 1, 0);
    }

    /** The item's place within its section; -1 for the section's header row. */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                // With the same sections, position 3 gives 3 - 3 - 1 = -1 (the header) and
                // position 5 gives 1.
                return position - start - 1;
            }
            start = end;
        }
        // Past the end the result is also -1, so isSectionHeader reports true for those positions.
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }
}
