package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a totals row; both views are found by id and nothing is bound.
 */
public class TcTotalPaymentDuesListRowBindingImpl extends TcTotalPaymentDuesListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the views found by id start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.due_header, 1);
        sViewsWithIds.put(R.id.due_value, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 3 is the slot count: the root in slot 0 plus the two ids in slots 1 and 2. Adding an id to
     * sViewsWithIds means raising it.
     */
    public TcTotalPaymentDuesListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TcTotalPaymentDuesListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set. Flag 0 for the variable is never raised, because
                // setTcDueDetailsList does not mark anything dirty.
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
        // Only id 30 maps to tcDueDetailsList. Any other id returns false, so a caller can see the
        // layout does not declare it.
        if (30 == variableId) {
            setTcDueDetailsList((com.veltavex.parent.administration.modelclasses.TcDueDetailsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTcDueDetailsList(@Nullable com.veltavex.parent.administration.modelclasses.TcDueDetailsList TcDueDetailsList) {
        // No expression of this layout reads the variable, so it is only kept for getters.
        this.mTcDueDetailsList = TcDueDetailsList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. Nothing is bound, so the copy goes
            // unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tcDueDetailsList
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
