package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a lesson row; every view is found by id and nothing is bound.
 */
public class CurriculumSyllabusRowBindingImpl extends CurriculumSyllabusRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the views found by id start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.class_name_tv, 1);
        sViewsWithIds.put(R.id.lesson_name_tv, 2);
        sViewsWithIds.put(R.id.lesson_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CurriculumSyllabusRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three id views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CurriculumSyllabusRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        // The root tag lets the binding be found again from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass. Since executeBindings writes nothing, the flag only keeps
                // hasPendingBindings true until the pass runs.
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
        // 23 is the id of the curriculumsyllabuslist variable. Other ids return false.
        if (23 == variableId) {
            setCurriculumsyllabuslist((com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.LessonList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurriculumsyllabuslist(@Nullable com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.LessonList Curriculumsyllabuslist) {
        // No expression of this layout reads the variable, so it is only kept for getters.
        this.mCurriculumsyllabuslist = Curriculumsyllabuslist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is watched, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass. It makes hasPendingBindings false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): curriculumsyllabuslist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
