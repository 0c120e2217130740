/*
 * Binds an assessment result to its row: the title, the subject and a combined obtained-over-total
 * mark are written into three TextViews. The header, content, serial number and the two icons are
 * only looked up by id, and this class writes nothing to them. setAssessmentresultlist or
 * setVariable records the change in mDirtyFlags and requests a rebind. executeBindings later
 * copies and clears those flags under the object's lock, and if either low bit is set it
 * recomputes all three texts from the current result. The constructor's invalidateAll makes sure
 * that first pass runs.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a result row; title, subject and mark are bound to the result.
 */
public class ResultListRowBindingImpl extends ResultListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 3 bound views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: header_root maps to slot 4, so bindings[4] reaches the parent constructor as
        // headerRoot.
        sViewsWithIds.put(R.id.header_root, 4);
        sViewsWithIds.put(R.id.content_root, 5);
        sViewsWithIds.put(R.id.serial_no_tv, 6);
        sViewsWithIds.put(R.id.score_details_iv, 7);
        sViewsWithIds.put(R.id.rank_iv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ResultListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 3 are the title, subject and mark views
        // found by tag, and 4 to 8 are the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ResultListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example contentRoot
        // comes second but is read from slot 5, and serialNoTv is read from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.assessmentTitleTv.setTag(null);
        this.markTv.setTag(null);
        this.mboundView0.setTag(null);
        this.subjectNameTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits and leaves only 0x2; because executeBindings
                // tests 0x3, all three texts are rewritten even with no result set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The 0x2 left by the constructor keeps this true until the first executeBindings has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id this class also passes to notifyPropertyChanged is accepted; any other id
        // changes nothing and returns false, so a caller can tell the row has no such variable.
        if (32 == variableId) {
            setAssessmentresultlist((com.veltavex.parent.assessment.modelclass.AssessmentResultList.AssessmentDataSubList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAssessmentresultlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentResultList.AssessmentDataSubList Assessmentresultlist) {
        this.mAssessmentresultlist = Assessmentresultlist;
        synchronized(this) {
            // OR keeps a pending invalidate bit, so a set after invalidateAll gives 0x3 and both
            // reasons stay recorded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        // requestRebind schedules the pass instead of running it, so several setter calls before
        // it collapse into one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so nothing is observed and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter that runs during this
            // pass set a fresh bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.assessment.modelclass.AssessmentResultList.AssessmentDataSubList assessmentresultlist = mAssessmentresultlist;
        java.lang.String assessmentresultlistAssessmentTitle = null;
        java.lang.String assessmentresultlistSubjectName = null;
        java.lang.String assessmentresultlistObtainedMark = null;
        java.lang.String assessmentresultlistTotalMarks = null;
        java.lang.String assessmentresultlistObtainedMarkJavaLangStringAssessmentresultlistTotalMarks = null;

        // With a null result every local here stays null, so all three TextViews are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (assessmentresultlist != null) {
                    // read assessmentresultlist.assessment_title
                    assessmentresultlistAssessmentTitle = assessmentresultlist.getAssessment_title();
                }
                if (assessmentresultlist != null) {
                    // read assessmentresultlist.subject_name
                    assessmentresultlistSubjectName = assessmentresultlist.getSubject_name();
                }
                if (assessmentresultlist != null) {
                    // read assessmentresultlist.obtained_mark
                    assessmentresultlistObtainedMark = assessmentresultlist.getObtained_mark();
                }
                if (assessmentresultlist != null) {
                    // read assessmentresultlist.total_marks
                    assessmentresultlistTotalMarks = assessmentresultlist.getTotal_marks();
                }
                // Building the mark only for a non-null result keeps it null for a null result,
                // rather than joining two null values into text.
                if (assessmentresultlist != null) {
                    // obtained over total, e.g. "8/10"
                    assessmentresultlistObtainedMarkJavaLangStringAssessmentresultlistTotalMarks = assessmentresultlistObtainedMark + "/" + assessmentresultlistTotalMarks;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assessmentTitleTv, assessmentresultlistAssessmentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectNameTv, assessmentresultlistSubjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.markTv, assessmentresultlistObtainedMarkJavaLangStringAssessmentresultlistTotalMarks);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assessmentresultlist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
