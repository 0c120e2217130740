/*
 * Binds the weekly timetable fragment layout. The public constructor collects nine views from the
 * inflated tree into an index-based array, passes eight of them to the base class and keeps the
 * root here. Pending work is a long of dirty bits: invalidateAll sets it and requests a rebind,
 * executeBindings takes and clears it under the same lock, and hasPendingBindings reports whether
 * any bit remains. The timetable list is only stored; no view is filled from it here.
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

public class FragmentWeeklyTimetableBindingSw600dpImpl extends FragmentWeeklyTimetableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id gets a slot in the bindings array; slot 0 is reserved for the root, leaving
        // slots 1 to 8 for these eight ids.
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
     * All bits start set, so the binding reads as pending until the constructor's invalidateAll
     * overwrites the value with 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWeeklyTimetableBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: one root slot plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWeeklyTimetableBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on each index matching the base constructor's parameter order; passing a
        // view in the wrong slot throws a ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[7],
            (ImageView) bindings[2], (HorizontalScrollView) bindings[6], (TextView) bindings[3]
            , (ProgressBar) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[5]
            , (RecyclerView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so the full-rebind bit replaces whatever was pending.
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
            // Only id 25 reaches setTimetablelist; a wrong value type fails the cast, and other
            // ids return false so the caller knows they were not accepted.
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
        // With 0 local fields given to the base class, no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a concurrent invalidateAll leave
            // its bit for the following pass rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
