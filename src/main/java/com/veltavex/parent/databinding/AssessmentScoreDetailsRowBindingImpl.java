/*
 * Concrete binding for the question details row. It maps eighteen view slots and observes the
 * bound QuestionsList as local field 0. Setting the list, or a whole-object change reported by the
 * list, sets flag 0x1 and requests a rebind. invalidateAll sets flag 0x2. executeBindings runs
 * when either flag is set. It formats the question title through the title1 string resource and
 * writes the result into questionTitleTv. The other views are only resolved, not filled.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class AssessmentScoreDetailsRowBindingImpl extends AssessmentScoreDetailsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 17 are found by id. Slot 0 is the root, and slot 1 is questionTitleTv, which
        // is located by its binding tag and not by this map.
        sViewsWithIds.put(R.id.question_no_tv, 2);
        sViewsWithIds.put(R.id.question_wv, 3);
        sViewsWithIds.put(R.id.question_instruction_wv, 4);
        sViewsWithIds.put(R.id.question_option_tv, 5);
        sViewsWithIds.put(R.id.not_available_tv, 6);
        sViewsWithIds.put(R.id.options_rv, 7);
        sViewsWithIds.put(R.id.correct_answer_tv, 8);
        sViewsWithIds.put(R.id.correct_answer_rl, 9);
        sViewsWithIds.put(R.id.not_available_tv2, 10);
        sViewsWithIds.put(R.id.correct_answer_wv_for_textentry, 11);
        sViewsWithIds.put(R.id.answer_tv, 12);
        sViewsWithIds.put(R.id.your_answer_rl, 13);
        sViewsWithIds.put(R.id.your_answer_tv, 14);
        sViewsWithIds.put(R.id.your_answer_wv_for_textentry, 15);
        sViewsWithIds.put(R.id.explanation_tv, 16);
        sViewsWithIds.put(R.id.answer_explanation_wv, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AssessmentScoreDetailsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root, questionTitleTv, and the sixteen views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AssessmentScoreDetailsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the QuestionsList registered at index 0 in
        // setAssessmentlist.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.webkit.WebView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.webkit.WebView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that let mapBindings place this view in slot 1, so the view's tag
        // is free for other use.
        this.questionTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. Because the check in executeBindings uses the mask
                // 0x3, the title is rebuilt even if no list has been set.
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
        // Variable id 7 is the only one accepted; other ids return false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (7 == variableId) {
            setAssessmentlist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.QuestionsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAssessmentlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.QuestionsList Assessmentlist) {
        // Moves the field-0 listener to the new list, so change callbacks from a replaced list
        // stop reaching onFieldChange.
        updateRegistration(0, Assessmentlist);
        this.mAssessmentlist = Assessmentlist;
        synchronized(this) {
            // Marks the list as dirty. If an earlier 0x2 is still pending, the flags become 0x3,
            // and both are cleared in one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 7 changed.
        notifyPropertyChanged(7);
        // Schedules executeBindings instead of running it now, so several sets in a row lead to
        // one rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is the only registered field, so only callbacks from the current
            // QuestionsList are handled.
            case 0 :
                return onChangeAssessmentlist((com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.QuestionsList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAssessmentlist(com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.QuestionsList Assessmentlist, int fieldId) {
        // Only fieldId 0 sets the flag. A callback for any other property id returns false and
        // causes no rebind, so changes to a single property do not refresh the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means that a set arriving during the
            // bind raises a new flag and causes a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList.QuestionsList assessmentlist = mAssessmentlist;
        java.lang.String javaLangStringGetResourcesGetStringR0 = null;

        // 0x3 covers both the list flag and the invalidateAll flag. For example, flags of 0x2
        // right after construction give 0x2 & 0x3 = 0x2, so the title is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no list bound, the title stays null and null is passed as the format
                // argument.
                if (assessmentlist != null) {
                    // read assessmentlist.question_title
                    javaLangStringGetResourcesGetStringR0 = assessmentlist.getQuestion_title();
                }


                // read @string/title1(assessmentlist.question_title)
                javaLangStringGetResourcesGetStringR0 = questionTitleTv.getResources().getString(R.string.title1, javaLangStringGetResourcesGetStringR0);
        }
        // Same mask as above, so the text is written exactly when the formatted string was just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTitleTv, javaLangStringGetResourcesGetStringR0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): assessmentlist
        flag 1 (0x2L): null
    flag mapping end*/
}
