/*
 * Fills one rank list row from an AssessmentRankList.RankList: the mark, the student name with its
 * first letter upper-cased, and the number of attempts each go into a text view. setRanklist
 * stores the model, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2 instead.
 * executeBindings takes and clears the bits under a lock. When either bit is set, it reads the
 * three values from the model, skips the reads if the model is null, and writes all three texts.
 * The constructor collects thirteen views by index and starts the first rebind.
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

public class RankListRowBindingImpl extends RankListRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views with ids appear here, in slots 4 to 12; slot 0 is the root, and slots 1 to 3
        // hold the three bound text views, located by the tags the constructor later clears.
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
     * Bit 1 means the row model changed and bit 2 means everything is invalid; starting at all
     * ones keeps the binding pending until the constructor sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public RankListRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 covers the root, the three tagged text views and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RankListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 become nameTv, marksTv and timeAttendedTv; the order must follow the
        // base constructor's positional parameters, or the casts fail.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (LinearLayout) bindings[4]
            , (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5]
            , (TextView) bindings[10], (CircleImageView) bindings[11], (TextView) bindings[6]
            , (TextView) bindings[8], (TextView) bindings[3], (View) bindings[12]);
        // Clears the tags used to find these views now that the fields hold them.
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
            // Bit 2 makes executeBindings rewrite all three texts even when no model has been set.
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
            // Id 6 is the only id routed to setRanklist; a value of another type fails the cast,
            // and other ids return false.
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
            // OR keeps a pending full-rebind bit while adding the model bit.
            mDirtyFlags |= 1;
        }
        // Observers of this binding hear of the ranklist change before the rebind is scheduled.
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
            // Reading and clearing in one locked step means a setRanklist arriving during this
            // pass sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionSubstring1 = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxRankListGetNoOfAttempts = null;
        // The field is read once into a local, so every read in this pass uses the same model even
        // if setRanklist runs meanwhile.
        com.veltavex.parent.assessment.modelclass.AssessmentRankList.RankList ranklist = mRanklist;
        java.lang.String androidXDatabindingExpressionSubstringStudentName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxRankListGetMark = null;
        java.lang.String androidXDatabindingExpressionSubstringStudentNameUpperCase = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxRankListGetStudentName = null;

        // Mask 0x3 covers both bits; with a null model the mark and attempts locals stay null and
        // those two texts are set to null.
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
                // Math.min keeps both substrings in range: "asha" splits into "a" and "sha", while
                // an empty name gives two empty strings instead of an index error.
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
            // For "asha" this writes "A" + "sha", which is "Asha".
            TextViewBindingAdapter.setText(this.nameTv, androidXDatabindingExpressionSubstringStudentNameUpperCase + androidXDatabindingExpressionSubstringStudentName);
            TextViewBindingAdapter.setText(this.timeAttendedTv, androidXDatabindingViewDataBindingSafeUnboxRankListGetNoOfAttempts);
        }
    }
}
