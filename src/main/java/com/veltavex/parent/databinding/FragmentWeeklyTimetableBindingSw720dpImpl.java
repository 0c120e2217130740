/*
 * Binds the weekly timetable fragment layout. The public constructor gathers nine views from the
 * inflated tree into an array by index, passes eight of them to the base class and keeps the root
 * here. A long of dirty bits records pending work: invalidateAll sets it and requests a rebind,
 * executeBindings takes and clears it under the same lock, and hasPendingBindings returns whether
 * any bit is left. The timetable list is held, but no view is set from it here.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;

public class FragmentWeeklyTimetableBindingSw720dpImpl extends FragmentWeeklyTimetableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns each view id a bindings slot from 1 to 8; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.daily_timetable_iv, 2);
        sViewsWithIds.put(R.id.grade_tv, 3);
        sViewsWithIds.put(R.id.student_name_root, 4);
        sViewsWithIds.put(R.id.student_name_txt, 5);
        sViewsWithIds.put(R.id.element_layout, 6);
        sViewsWithIds.put(R.id.cd_rootview, 7);
        sViewsWithIds.put(R.id.timetable_rv, 8);
    }

    
    private final RelativeLayout rootLayout;
    
    /**
     * Every bit starts set, so the binding is pending from the start, until the constructor's
     * invalidateAll stores 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWeeklyTimetableBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 9 covers the root and the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWeeklyTimetableBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings index must line up with the base constructor's parameters, which are
        // positional; a wrong slot fails its cast at runtime.
        super(bindingComponent, root, 0, (CardView) bindings[7],
            (ImageView) bindings[2], (HorizontalScrollView) bindings[6], (TextView) bindings[3]
            , (ProgressBar) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[5]
            , (RecyclerView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root so it can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other pending bits in favour of the full-rebind bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 25 alone is routed to setTimetablelist; a value of another type fails the cast,
            // and any other id returns false to report it was not taken.
            case 25 :
                setTimetablelist((WeeklyTimetableList) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTimetablelist(WeeklyTimetableList Timetablelist) {
        this.mTimetablelist = Timetablelist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The base class was given 0 local fields, so there is nothing to handle and the result is
        // always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing in the same locked step as the read means bits set by a concurrent
            // invalidateAll wait for the next pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
