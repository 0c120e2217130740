/*
 * Binding whose code is the same as AssessmentScoreCorrectAnswersRowBindingImpl. It resolves the
 * root ConstraintLayout and the WebView from two view slots, strips the root's tag, and queues a
 * first rebind with invalidateAll. A bound CorrectAnswerList is kept only in the field, and
 * executeBindings just zeroes the flags, since no view reads from it.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class AssessmentScoreCorrectAnswersRowBindingSw720dpImpl extends AssessmentScoreCorrectAnswersRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView's id sends it to slot 1, and the root always takes slot 0, hence the array
        // of two requested below.
        sViewsWithIds.put(R.id.correct_answers_wv, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AssessmentScoreCorrectAnswersRowBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AssessmentScoreCorrectAnswersRowBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        // Because the field initializer has already run, the invalidateAll that follows swaps the
        // all-ones flags for 0x2.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets. It makes hasPendingBindings true until
                // executeBindings zeroes it.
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
        // Variable id 29 is the single id handled here. Any other id yields false, and a value of
        // the wrong type throws at the cast.
        if (29 == variableId) {
            setCorrectanswerlist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.CorrectAnswerList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCorrectanswerlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.CorrectAnswerList Correctanswerlist) {
        // The value is kept in the field and nothing else happens: no dirty bit, no rebind
        // request.
        this.mCorrectanswerlist = Correctanswerlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch reflects that no observable field is registered, so false is returned
        // for every id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps a concurrent invalidateAll from being
            // cleared before it is seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
