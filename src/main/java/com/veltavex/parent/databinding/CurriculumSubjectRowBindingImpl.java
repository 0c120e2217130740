/*
 * Shows a subject's name in the row's text view and keeps it current. Setting the subject, or the
 * subject reporting a change, raises bits in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock and writes the name. The subject is watched
 * through local field slot 0, so its property changes come back through onFieldChange.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Default binding for a curriculum subject row; the name follows the subject's subjectName
 * property.
 */
public class CurriculumSubjectRowBindingImpl extends CurriculumSubjectRowBinding  {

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

    public CurriculumSubjectRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: the root layout at 0 and the name text view, found by its tag, at
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CurriculumSubjectRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        this.subjectNameTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag and overwrites any pending bits; it falls inside
                // the 0x7 mask of executeBindings, so the name is written even before a subject is
                // set.
                mDirtyFlags = 0x4L;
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
        // Ids this layout does not declare return false and leave the binding unchanged.
        if (14 == variableId) {
            setCurriculumsubjectlist((com.veltavex.parent.academics.modelclass.CurriculumSubjectList.SubjectArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurriculumsubjectlist(@Nullable com.veltavex.parent.academics.modelclass.CurriculumSubjectList.SubjectArrayList Curriculumsubjectlist) {
        // Moves the change listener of slot 0 to the new subject, so later changes to a replaced
        // subject no longer mark this row dirty; null only drops the listener.
        updateRegistration(0, Curriculumsubjectlist);
        this.mCurriculumsubjectlist = Curriculumsubjectlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurriculumsubjectlist((com.veltavex.parent.academics.modelclass.CurriculumSubjectList.SubjectArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurriculumsubjectlist(com.veltavex.parent.academics.modelclass.CurriculumSubjectList.SubjectArrayList CurriculumsubjectlistObj, int fieldId) {
        // Field id 0 means the whole subject reported a change, so it is treated like a new
        // subject (0x1); 21 is the subjectName property (0x2). Returning true lets the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared inside the lock, a change that arrives
            // while the views are being written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.academics.modelclass.CurriculumSubjectList.SubjectArrayList curriculumsubjectlist = mCurriculumsubjectlist;
        java.lang.String curriculumsubjectlistSubjectName = null;

        // Any of the three bits triggers a read. For example, after setCurriculumsubjectlist alone
        // the flags are 0x1, and 0x1 & 0x7 is 1, so the name is read. With a null subject the name
        // stays null, and null goes to the text view.
        if ((dirtyFlags & 0x7L) != 0) {

                if (curriculumsubjectlist != null) {
                    // read curriculumsubjectlist.subjectName
                    curriculumsubjectlistSubjectName = curriculumsubjectlist.getSubjectName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectNameTv, curriculumsubjectlistSubjectName);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): curriculumsubjectlist
        flag 1 (0x2L): curriculumsubjectlist.subjectName
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
