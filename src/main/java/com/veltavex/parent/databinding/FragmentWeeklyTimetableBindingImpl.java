/*
 * Binds the weekly timetable fragment layout. The public constructor walks the inflated view tree
 * once, collects nine views into an array by index, and hands eight of them to the base class
 * while keeping the root here. A long of dirty bits tracks pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it under the same lock, and hasPendingBindings reports
 * whether it is nonzero. The timetable list is stored, but no view text is set from it here.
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

public class FragmentWeeklyTimetableBindingImpl extends FragmentWeeklyTimetableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root,
        // so the eight ids take slots 1 to 8.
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
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWeeklyTimetableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 sizes the array: the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWeeklyTimetableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each bindings index must match the base constructor's
        // parameter order; a mismatch fails the casts at runtime.
        super(bindingComponent, root, 0, (CardView) bindings[7],
            (ImageView) bindings[2], (HorizontalScrollView) bindings[6], (TextView) bindings[3]
            , (ProgressBar) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[5]
            , (RecyclerView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any other pending bits with the full-rebind bit.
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
            // Id 25 is the only id routed to setTimetablelist; a value of another type fails the
            // cast, and any other id returns false to show it was not taken.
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
        // The base class was told there are 0 local fields, so no field change is handled and this
        // always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means an invalidateAll that arrives during
            // this pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
