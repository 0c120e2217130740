/*
 * Concrete binding for the correct-answers row that holds the root ConstraintLayout, the WebView
 * and a word of dirty flags. The constructor maps the view tree into a two-slot array, clears the
 * root's tag, and calls invalidateAll so that a first rebind is scheduled. executeBindings then
 * only clears the flags, because no view takes a value from the CorrectAnswerList.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class AssessmentScoreCorrectAnswersRowBindingImpl extends AssessmentScoreCorrectAnswersRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by id and goes into slot 1. Slot 0 is the root, so mapBindings
        // needs an array of two.
        sViewsWithIds.put(R.id.correct_answers_wv, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AssessmentScoreCorrectAnswersRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AssessmentScoreCorrectAnswersRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        // This runs after the field initializer, so invalidateAll below replaces the all-ones
        // starting flags with 0x2.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag set here. Any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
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
        // 29 is the only variable id accepted; any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (29 == variableId) {
            setCorrectanswerlist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.CorrectAnswerList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCorrectanswerlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.CorrectAnswerList Correctanswerlist) {
        // Only stores the value. It sets no dirty flag and requests no rebind, so no view
        // refreshes from this call.
        this.mCorrectanswerlist = Correctanswerlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock that invalidateAll uses, so an
            // invalidation made at the same time is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
