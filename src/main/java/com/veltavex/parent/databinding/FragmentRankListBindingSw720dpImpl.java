/*
 * Fills a FragmentRankListBinding from the rank list layout: ten ids resolve to slots in an array,
 * those views are cast and passed to the base, and a rank list variable is kept. One dirty-flag
 * long, read and written only under the instance lock, ties the rebind calls together:
 * invalidateAll marks it and requests a pass, hasPendingBindings checks it, executeBindings resets
 * it to zero.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;

public class FragmentRankListBindingSw720dpImpl extends FragmentRankListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 since slot 0 is taken by the root; mapBindings below needs 11
        // slots to reach slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_root_cv, 1);
        sViewsWithIds.put(R.id.assessment_header, 2);
        sViewsWithIds.put(R.id.subject_root, 3);
        sViewsWithIds.put(R.id.assessment_subject, 4);
        sViewsWithIds.put(R.id.assessment_subject_tv, 5);
        sViewsWithIds.put(R.id.assessment_time_tv, 6);
        sViewsWithIds.put(R.id.assessment_total_score, 7);
        sViewsWithIds.put(R.id.assessment_total_score_tv, 8);
        sViewsWithIds.put(R.id.assessment_obtained_score_tv, 9);
        sViewsWithIds.put(R.id.rank_list_rv, 10);
    }
    @NonNull
    private final ConstraintLayout rootConstraintLayout;

    public FragmentRankListBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRankListBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast makes this constructor throw ClassCastException;
        // the argument order is fixed by the base constructor, not by slot number.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (CardView) bindings[1]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[3]
            );
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on the root view.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Id 6 is the sole accepted variable; other ids give false, and an object of the wrong
        // type throws ClassCastException.
        if (6 == variableId) {
            setRanklist((AssessmentRankList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRanklist(@Nullable AssessmentRankList Ranklist) {
        // Just keeps the reference; no flag is set and no rebind is requested by this call.
        this.mRanklist = Ranklist;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as invalidateAll means an invalidate is either
            // consumed by this pass or left pending.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
