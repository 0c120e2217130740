/*
 * Fills one rank list row from an AssessmentRankList.RankList, putting the mark, the student name
 * with its first letter in upper case, and the attempt count into three text views. setRanklist
 * stores the model, ORs in dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under a lock. If either bit is present, it reads the
 * values from the model, skipping the reads when the model is null, and writes every text. The
 * constructor gathers thirteen views by index and triggers the first rebind.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankListRowBindingSw600dpImpl extends RankListRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 12 go to views found by id; slot 0 is the root, and slots 1 to 3 are the
        // bound text views, located through the tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_root, 4);
        sViewsWithIds.put(R.id.rank_no, 5);
        sViewsWithIds.put(R.id.student_img, 6);
        sViewsWithIds.put(R.id.mark, 7);
        sViewsWithIds.put(R.id.time_attended, 8);
        sViewsWithIds.put(R.id.content_root, 9);
        sViewsWithIds.put(R.id.rank_no_tv, 10);
        sViewsWithIds.put(R.id.student_image_iv, 11);
        sViewsWithIds.put(R.id.view, 12);
    }

    
    private final ConstraintLayout rootLayout;
    
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation; all ones at start means pending
     * until the constructor stores 2.
     */
    private long mDirtyFlags = -1L;

    public RankListRowBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root, three tagged text views and nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RankListRowBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // nameTv, marksTv and timeAttendedTv come from slots 1, 2 and 3; the positional order must
        // match the base constructor, or a cast fails at runtime.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (LinearLayout) bindings[4]
            , (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5]
            , (TextView) bindings[10], (CircleImageView) bindings[11], (TextView) bindings[6]
            , (TextView) bindings[8], (TextView) bindings[3], (View) bindings[12]);
        // These views are now held in fields, so the tags used to locate them are cleared.
        this.marksTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv.setTag(null);
        this.timeAttendedTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 ensures the next executeBindings writes all three texts, whether or not a
            // model exists.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 alone reaches setRanklist; a wrong value type throws on the cast, and other ids
            // return false so the caller knows they were not accepted.
            case 6 :
                setRanklist((AssessmentRankList.RankList) variable);
                return true;
            default:
                return false;
        }
    }

    public void setRanklist(AssessmentRankList.RankList Ranklist) {
        this.mRanklist = Ranklist;
        synchronized (this) {
            // OR rather than assignment, so a pending full rebind is not lost when the model bit
            // is added.
            mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the ranklist property changed, ahead of the rebind
        // request.
        notifyPropertyChanged(6);
        super.requestRebind();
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are taken and cleared together under the lock, a model set during
            // this pass leaves a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionSubstring1 = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxRankListGetNoOfAttempts = null;
        // Reading the field once lets every getter in this pass see the same model, even if a new
        // one is stored concurrently.
        com.veltavex.parent.assessment.modelclass.AssessmentRankList.RankList ranklist = mRanklist;
        java.lang.String androidXDatabindingExpressionSubstringStudentName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxRankListGetMark = null;
        java.lang.String androidXDatabindingExpressionSubstringStudentNameUpperCase = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName = null;

        // 0x3 tests both the model bit and the full-rebind bit; when the model is null, the mark
        // and attempts locals stay null and those texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ranklist != null) {
                    // read ranklist.noOfAttempts
                    androidXDatabindingViewDataBindingSafeUnboxRankListGetNoOfAttempts = ranklist.getNoOfAttempts();
                }
                if (ranklist != null) {
                    // read ranklist.mark
                    androidXDatabindingViewDataBindingSafeUnboxRankListGetMark = ranklist.getMark();
                }
                if (ranklist != null) {
                    // read ranklist.studentName
                    androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName = ranklist.getStudentName();
                }
                // Math.min guards the split: "ravi" becomes "r" and "avi", and an empty name
                // yields two empty strings rather than throwing.
                if (androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName != null) {
                    // split the name into its first letter and the rest
                    androidXDatabindingExpressionSubstring1 = androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName.substring(0, Math.min(1, androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName.length()));
                    androidXDatabindingExpressionSubstringStudentName = androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName.substring(Math.min(1, androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName.length()));
                }

            if (androidXDatabindingExpressionSubstring1 != null) {
                // capitalize the first letter
                androidXDatabindingExpressionSubstringStudentNameUpperCase = androidXDatabindingExpressionSubstring1.toUpperCase();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.marksTv, androidXDatabindingViewDataBindingSafeUnboxRankListGetMark);
            // For "ravi" the text becomes "R" + "avi", which is "Ravi".
            TextViewBindingAdapter.setText(this.nameTv, androidXDatabindingExpressionSubstringStudentNameUpperCase + androidXDatabindingExpressionSubstringStudentName);
            TextViewBindingAdapter.setText(this.timeAttendedTv, androidXDatabindingViewDataBindingSafeUnboxRankListGetNoOfAttempts);
        }
    }
}
