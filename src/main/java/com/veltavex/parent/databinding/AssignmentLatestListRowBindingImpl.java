/*
 * Copies an observed latest-assignment item into the row's subject, created date, submission date
 * and status text views. setAssignmentlist moves the change listener to the new item, stores it
 * and sets dirty bit 0x1, and a whole-object change reported by the item sets the same bit.
 * invalidateAll sets bit 0x2. Each path asks for a rebind, and executeBindings later swaps the
 * flags out under the lock and writes all four views whenever either bit is set. The constructor
 * clears the view tags before the first rebind that invalidateAll requests.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Default binding for a latest-assignment row; all four text views are bound to the item.
 */
public class AssignmentLatestListRowBindingImpl extends AssignmentLatestListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AssignmentLatestListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 for the root layout, then, as the casts below show, 1 subject,
        // 2 created date, 3 submission date and 4 status.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssignmentLatestListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: index 0 holds the item that setAssignmentlist registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.assignmentStatusTv.setTag(null);
        this.createdDateTv.setTag(null);
        this.mboundView0.setTag(null);
        this.subjectNameTv.setTag(null);
        this.submissionDateTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor relies on this overwrite to drop the starting all-ones value,
                // leaving just bit 0x2, which the 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a setter, an item change or invalidateAll each report true
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20, the item variable also named in notifyPropertyChanged, is accepted; other
        // ids return false.
        if (20 == variableId) {
            setAssignmentlist((com.veltavex.parent.academics.modelclass.LatestAssignmentList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAssignmentlist(@Nullable com.veltavex.parent.academics.modelclass.LatestAssignmentList Assignmentlist) {
        // Unregisters the listener from the previous item and registers it on this one, so edits
        // to a replaced item no longer rebind the row.
        updateRegistration(0, Assignmentlist);
        this.mAssignmentlist = Assignmentlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAssignmentlist((com.veltavex.parent.academics.modelclass.LatestAssignmentList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAssignmentlist(com.veltavex.parent.academics.modelclass.LatestAssignmentList AssignmentlistObj, int fieldId) {
        // 0 is the id for a change to the whole item; notices for single properties return false
        // and do not mark the row dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock lets a setter running during this pass set
            // bit 0x1 again, so its value is bound by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.academics.modelclass.LatestAssignmentList assignmentlist = mAssignmentlist;
        java.lang.String assignmentlistSubjectName = null;
        java.lang.String assignmentlistAssignmentCreatedDate = null;
        java.lang.String assignmentlistAssignmentSubmissionDate = null;
        java.lang.String assignmentlistAssignmentStatus = null;

        // Example: a setter after the constructor leaves flags 0x2 | 0x1 = 0x3, so the getters
        // run. A null item skips them, and all four views are given null, which empties them.
        if ((dirtyFlags & 0x3L) != 0) {

                if (assignmentlist != null) {
                    // read assignmentlist.subjectName
                    assignmentlistSubjectName = assignmentlist.getSubjectName();
                }
                if (assignmentlist != null) {
                    // read assignmentlist.assignmentCreatedDate
                    assignmentlistAssignmentCreatedDate = assignmentlist.getAssignmentCreatedDate();
                }
                if (assignmentlist != null) {
                    // read assignmentlist.assignmentSubmissionDate
                    assignmentlistAssignmentSubmissionDate = assignmentlist.getAssignmentSubmissionDate();
                }
                if (assignmentlist != null) {
                    // read assignmentlist.assignment_status
                    assignmentlistAssignmentStatus = assignmentlist.getAssignment_status();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectNameTv, assignmentlistSubjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdDateTv, assignmentlistAssignmentCreatedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submissionDateTv, assignmentlistAssignmentSubmissionDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assignmentStatusTv, assignmentlistAssignmentStatus);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assignmentlist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
