/*
 * Maps the six views by id, with the root in slot 0, where it also becomes the rootLayout field.
 * The timetable setter stores its value without raising a flag or requesting a rebind. Within this
 * class, only invalidateAll requests a rebind.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.DailyTimetableList;

/**
 * Binds the default daily timetable layout. Views are only located, never written, since
 * executeBindings applies no expressions.
 */
public class FragmentDailyTimetableBindingImpl extends FragmentDailyTimetableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 5 follow the root in slot 0. The count of 6 passed to mapBindings must cover
        // the highest index.
        sViewsWithIds.put(R.id.student_name_root, 1);
        sViewsWithIds.put(R.id.student_name_txt, 2);
        sViewsWithIds.put(R.id.header_txt, 3);
        sViewsWithIds.put(R.id.daily_timetable_rv, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public FragmentDailyTimetableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDailyTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's own view tag; setRootTag then links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything dirty and replaces the all-ones start value.
                // hasPendingBindings stays true only until the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the only id accepted; any other id returns false. A value that is not a
        // DailyTimetableList fails the cast.
        if (25 == variableId) {
            setTimetablelist((DailyTimetableList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimetablelist(@Nullable DailyTimetableList Timetablelist) {
        // With no flag or rebind request, setting a new timetable leaves hasPendingBindings as it
        // was.
        this.mTimetablelist = Timetablelist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the lock is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
