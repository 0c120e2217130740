/*
 * Fills the score screen binding by mapping a root LinearLayout and eleven views found by id, with
 * no binding expressions to evaluate. setScorelist only stores its value, and executeBindings just
 * clears the dirty flags, so invalidateAll and hasPendingBindings keep their usual meaning even
 * though a pass writes no view.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for the score details screen; every view is found by id.
 */
public class FragmentAssessmentScoreBindingImpl extends FragmentAssessmentScoreBinding  {

    /**
     * No included layouts on this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the views found by id start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.student_name_root, 1);
        sViewsWithIds.put(R.id.student_name_txt, 2);
        sViewsWithIds.put(R.id.header_root_cv, 3);
        sViewsWithIds.put(R.id.assessment_header, 4);
        sViewsWithIds.put(R.id.share_iv, 5);
        sViewsWithIds.put(R.id.download_iv, 6);
        sViewsWithIds.put(R.id.assessment_subject_tv, 7);
        sViewsWithIds.put(R.id.assessment_time_tv, 8);
        sViewsWithIds.put(R.id.assessment_total_score_tv, 9);
        sViewsWithIds.put(R.id.assessment_obtained_score_tv, 10);
        sViewsWithIds.put(R.id.assessment_all_details_rv, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAssessmentScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in slot 0 and the eleven id views in slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAssessmentScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, so each cast must match the view type stored at
        // that slot; for example slot 11 is the RecyclerView passed first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root LinearLayout is kept only in this class; the base class exposes no field for
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone marks a pass as pending; executeBindings clears it without writing any
                // view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the scorelist variable id; any other id returns false so callers can tell the
        // variable is not in this layout.
        if (2 == variableId) {
            setScorelist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.ScoreDetailsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit, requests no rebind and sends no property change, so listeners on this
     * binding are not told of a new value.
     */
    public void setScorelist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.ScoreDetailsList Scorelist) {
        // No expression of this layout reads the variable, so it is only kept for getters.
        this.mScorelist = Scorelist;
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole pass; afterward hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scorelist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
