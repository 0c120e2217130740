package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for the given-answer row; only the WebView is mapped and no expression is
 * bound.
 */
public class AssessmentScoreInnerAnswersRowBindingImpl extends AssessmentScoreInnerAnswersRowBinding  {

    /**
     * The layout has no include tags, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the views found by id start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answers_wv, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AssessmentScoreInnerAnswersRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of binding slots: the root at 0 and answers_wv at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AssessmentScoreInnerAnswersRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call for the same view can find it
        // instead of building another.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all flag 0x2, so the next frame runs executeBindings once.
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
        // Only the id that maps to answerlist is accepted. Any other id returns false, so callers
        // can tell the variable was not set.
        if (26 == variableId) {
            setAnswerlist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.AnsweredList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.AnsweredList Answerlist) {
        // No expression of this layout reads the variable, so it is only kept for getters.
        this.mAnswerlist = Answerlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock marks the rebind done; there are no bound views to
        // update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerlist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
