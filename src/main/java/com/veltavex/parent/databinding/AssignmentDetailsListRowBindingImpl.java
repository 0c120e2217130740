/*
 * Fills an assignment row's four TextViews (subject, title, created date, submission date) from
 * one AssignmentDetailsMainList.DataList. The constructor locates the views, registers nothing
 * until a model is set, and marks the binding dirty. Setting the model or a whole-object change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then clears the flags under the
 * lock and, on any set bit, rewrites all four texts at once.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class AssignmentDetailsListRowBindingImpl extends AssignmentDetailsListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three layout containers are found by id in slots 5 to 7. Slots 0 to 4 (the CardView
        // root and the four bound TextViews) come from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_root, 5);
        sViewsWithIds.put(R.id.date_root, 6);
        sViewsWithIds.put(R.id.submission_date_root, 7);
    }

    public AssignmentDetailsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AssignmentDetailsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the DataList at slot 0. The casts are positional against the
        // base constructor: slot 0 is the CardView, 1 and 2 the subject and title, 3 the created
        // date, 4 the submit date.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.assignmentSubjectTv.setTag(null);
        this.assignmentTitleTv.setTag(null);
        // The CardView is the root, so it is untagged here too before setRootTag attaches the
        // binding to it.
        this.cardview.setTag(null);
        this.createdDateTv.setTag(null);
        this.submitDateTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 1, so the first pass writes all four
        // TextViews, from null if no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 20 is handled; other ids return false and change nothing.
        if (20 == variableId) {
            setAssignmentlist((com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList.DataList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssignmentlist(@Nullable com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList.DataList Assignmentlist) {
        // Swaps the change listener to the new model, so the previous object's notifications no
        // longer reach onFieldChange.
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
                return onChangeAssignmentlist((com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList.DataList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAssignmentlist(com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList.DataList AssignmentlistObj, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the row dirty. A notification for a single
        // property returns false, so the texts stay as they are until the whole object is reported
        // changed or a model is set again.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under one lock, so a change arriving during the writes raises new
            // bits and a new rebind.
            mDirtyFlags = 0;
        }
        com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList.DataList assignmentlist = mAssignmentlist;
        java.lang.String assignmentlistSubjectName = null;
        java.lang.String assignmentlistAssignmentTitle = null;
        java.lang.String assignmentlistAssignmentCreatedDate = null;
        java.lang.String assignmentlistAssignmentSubmissionDate = null;

        // 0x3 is the model bit and the invalidate-all bit; either one rereads all four getters.
        // With a null model all four locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if(assignmentlist != null) {
                // read assignmentlist.subjectName
                assignmentlistSubjectName = assignmentlist.getSubjectName();
                // read assignmentlist.AssignmentTitle
                assignmentlistAssignmentTitle = assignmentlist.getAssignmentTitle();
                // read assignmentlist.assignment_created_date
                assignmentlistAssignmentCreatedDate = assignmentlist.getAssignment_created_date();
                // read assignmentlist.assignment_submission_date
                assignmentlistAssignmentSubmissionDate = assignmentlist.getAssignment_submission_date();
            }
        }
        // All four views are written together under the same mask, so with a null model every text
        // is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assignmentSubjectTv, assignmentlistSubjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assignmentTitleTv, assignmentlistAssignmentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdDateTv, assignmentlistAssignmentCreatedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitDateTv, assignmentlistAssignmentSubmissionDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assignmentlist
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
