/*
 * Binding that behaves line for line like AssessmentScoreCorrectAnswersRowBindingImpl. It pulls
 * the root ConstraintLayout and the WebView from a two-slot view array, clears the root's tag, and
 * schedules a first rebind through invalidateAll. The CorrectAnswerList passed in is only stored,
 * and executeBindings does nothing but reset the dirty flags.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class AssessmentScoreCorrectAnswersRowBindingSw600dpImpl extends AssessmentScoreCorrectAnswersRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is filled by looking up the WebView's id; slot 0 always receives the root, giving
        // the two slots requested below.
        sViewsWithIds.put(R.id.correct_answers_wv, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AssessmentScoreCorrectAnswersRowBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AssessmentScoreCorrectAnswersRowBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        // Field initializers have run by this point, so the invalidateAll call that follows
        // overwrites the all-ones flags with 0x2.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is used. hasPendingBindings reports true while it is set, and
                // executeBindings clears it.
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
        // Only variable id 29 is handled, and it returns true. A non-CorrectAnswerList value fails
        // the cast with ClassCastException, and other ids return false.
        if (29 == variableId) {
            setCorrectanswerlist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.CorrectAnswerList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCorrectanswerlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.CorrectAnswerList Correctanswerlist) {
        // Assignment only: no flag is raised and no rebind is requested, so the views stay as they
        // are.
        this.mCorrectanswerlist = Correctanswerlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed, so every field change is reported
        // as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed atomically under the same monitor as invalidateAll, so
            // no invalidation can slip between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
