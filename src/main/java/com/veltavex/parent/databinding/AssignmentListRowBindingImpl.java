/*
 * Shows a day's date and assignment status from an AssignmentDataList item in two text views; the
 * card and nested list are found by id and exposed as fields but not bound here. Unlike the
 * observed rows, the item is not registered for change events. The views therefore update only
 * when setAssignmentdetailslist is called again or invalidateAll runs. Both set a dirty bit and
 * ask for a rebind, and executeBindings clears the bits under the lock and writes the two strings.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for an assignment group row; the date and status text views are bound.
 */
public class AssignmentListRowBindingImpl extends AssignmentListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 2 bound views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.assignment_details_rv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AssignmentListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 root layout, 1 created date, 2 status, then the card at 3 and the nested list
        // at 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssignmentListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, since the item is never registered; onFieldChange therefore has
        // no cases and always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.assignmentStatusTv.setTag(null);
        this.createdDateTv.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value so only bit 0x2 stays; it still passes the
                // 0x3 mask, so the first pass writes both views.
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
        // 18 is this layout's id for its group variable, matching notifyPropertyChanged below;
        // other ids return false.
        if (18 == variableId) {
            setAssignmentdetailslist((com.veltavex.parent.academics.modelclass.AssignmentDataList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAssignmentdetailslist(@Nullable com.veltavex.parent.academics.modelclass.AssignmentDataList Assignmentdetailslist) {
        // No listener is added, so later edits inside the same group object do not reach the views
        // until this setter is called again.
        this.mAssignmentdetailslist = Assignmentdetailslist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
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
            // Swapping to 0 under the lock keeps the bit of a setter that runs meanwhile, so that
            // change is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.academics.modelclass.AssignmentDataList assignmentdetailslist = mAssignmentdetailslist;
        java.lang.String assignmentdetailslistCreatedDate = null;
        java.lang.String assignmentdetailslistAssignmentStatus = null;

        // Example: flags 0x1 from a setter or 0x2 from invalidateAll each give a non-zero result
        // with 0x3. With a null group both strings stay null and the views are left empty.
        if ((dirtyFlags & 0x3L) != 0) {

                if (assignmentdetailslist != null) {
                    // read assignmentdetailslist.createdDate
                    assignmentdetailslistCreatedDate = assignmentdetailslist.getCreatedDate();
                }
                if (assignmentdetailslist != null) {
                    // read assignmentdetailslist.assignment_status
                    assignmentdetailslistAssignmentStatus = assignmentdetailslist.getAssignment_status();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdDateTv, assignmentdetailslistCreatedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assignmentStatusTv, assignmentdetailslistAssignmentStatus);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assignmentdetailslist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
