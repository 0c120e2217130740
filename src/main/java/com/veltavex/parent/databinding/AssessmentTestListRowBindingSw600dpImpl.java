/*
 * Binds one AssessmentTestList model to a question row laid out for screens at least 600dp wide:
 * the header TextView shows the upper-cased question identifier and the instruction TextView shows
 * the instructions parsed as HTML. The constructor maps the inflated views into a 24-slot array,
 * passes them to the base class and marks everything dirty. Setting the model, or a change
 * notification from it, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object lock and rewrites only the views whose bits are set.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class AssessmentTestListRowBindingSw600dpImpl extends AssessmentTestListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 23 of the bindings array. Slots 0 to 2 (the root and the two
        // bound TextViews) are not listed here; mapBindings finds them by the tags the constructor
        // later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multi_selection_layout, 3);
        sViewsWithIds.put(R.id.question_selection_webview1, 4);
        sViewsWithIds.put(R.id.question_selection_webview2, 5);
        sViewsWithIds.put(R.id.question_selection_iv, 6);
        sViewsWithIds.put(R.id.mcq_options_rv, 7);
        sViewsWithIds.put(R.id.text_entry_layout, 8);
        sViewsWithIds.put(R.id.question_entry_iv, 9);
        sViewsWithIds.put(R.id.web_view, 10);
        sViewsWithIds.put(R.id.text_entry_save_btn, 11);
        sViewsWithIds.put(R.id.associate_layout, 12);
        sViewsWithIds.put(R.id.question_associate_webview1, 13);
        sViewsWithIds.put(R.id.question_associate_webview2, 14);
        sViewsWithIds.put(R.id.question_associate_iv, 15);
        sViewsWithIds.put(R.id.options_root, 16);
        sViewsWithIds.put(R.id.associate_options_rv, 17);
        sViewsWithIds.put(R.id.associate_options_rv2, 18);
        sViewsWithIds.put(R.id.order_layout, 19);
        sViewsWithIds.put(R.id.question_order_webview1, 20);
        sViewsWithIds.put(R.id.question_order_webview2, 21);
        sViewsWithIds.put(R.id.question_order_iv, 22);
        sViewsWithIds.put(R.id.order_options_rv, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public AssessmentTestListRowBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size, slots 0 through 23, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AssessmentTestListRowBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the single model registered at slot 0. The
        // casts are positional, so their order must match the base constructor's parameters and
        // the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.webkit.WebView) bindings[13]
            , (android.webkit.WebView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.webkit.WebView) bindings[20]
            , (android.webkit.WebView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.webkit.WebView) bindings[4]
            , (android.webkit.WebView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.webkit.WebView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags mapBindings read to locate these three views.
        this.mboundView0.setTag(null);
        this.questionHeader.setTag(null);
        this.questionInstructionTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit, so the first
        // executeBindings fills both TextViews, from a null model if none has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops any pending model or field bits, which loses nothing:
                // bit 3 alone passes both the 0xb and 0xd masks in executeBindings.
                mDirtyFlags = 0x8L;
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

    /**
     * Only variable id 35 is known here. Any other id leaves the binding untouched and returns
     * false, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setAssessmenttestlist((com.veltavex.parent.assessment.modelclass.AssessmentTestList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssessmenttestlist(@Nullable com.veltavex.parent.assessment.modelclass.AssessmentTestList Assessmenttestlist) {
        // Moves the change listener from the previous model to the new one at local field 0, so
        // the old object's notifications stop reaching onFieldChange.
        updateRegistration(0, Assessmenttestlist);
        this.mAssessmenttestlist = Assessmenttestlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAssessmenttestlist((com.veltavex.parent.assessment.modelclass.AssessmentTestList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAssessmenttestlist(com.veltavex.parent.assessment.modelclass.AssessmentTestList AssessmenttestlistObj, int fieldId) {
        // fieldId 0 reports a change to the whole object and sets bit 0, which refreshes both
        // views. Ids 33 and 13 set the narrower identifier and instructions bits listed in the
        // mapping below. Returning true makes the base class request a rebind; any other fieldId
        // returns false and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives while
        // the views are being written sets fresh bits and gets its own rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.assessment.modelclass.AssessmentTestList assessmenttestlist = mAssessmenttestlist;
        java.lang.String assessmenttestlistQuestionsIdentifier = null;
        android.text.Spanned assessmenttestlistQuestionsInstructionsJavaLangString = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // read assessmenttestlist != null
                boolean assessmenttestlistJavaLangObjectNull = false;
                // read assessmenttestlist.getQuestions_instructions()
                java.lang.String assessmenttestlistQuestionsInstructionsJavaLangStringAssessmenttestlistQuestionsInstructions = null;
                // read assessmenttestlist.getQuestions_identifier()
                java.lang.String assessmenttestlistQuestionsIdentifierJavaLangStringAssessmenttestlistQuestionsIdentifier = null;


                assessmenttestlistJavaLangObjectNull = (assessmenttestlist) != (null);
            // 0xd is bits 0, 2 and 3: model replaced, instructions changed, or invalidate all. For
            // example, fieldId 33 sets only 0x2, and 0x2 & 0xd is 0, so the instructions are
            // neither reread nor reparsed.
            if((dirtyFlags & 0xdL) != 0) {
                if(assessmenttestlistJavaLangObjectNull) {
                    assessmenttestlistQuestionsInstructionsJavaLangStringAssessmenttestlistQuestionsInstructions = assessmenttestlist.getQuestions_instructions();
                }
                // read Html.fromHtml(assessmenttestlist != null ? assessmenttestlist.getQuestions_instructions() : null)
                assessmenttestlistQuestionsInstructionsJavaLangString = android.text.Html.fromHtml(assessmenttestlistQuestionsInstructionsJavaLangStringAssessmenttestlistQuestionsInstructions);
            }
            // 0xb is bits 0, 1 and 3. An instructions-only change sets 0x4, and 0x4 & 0xb is 0, so
            // the header is left alone.
            if((dirtyFlags & 0xbL) != 0) {
                if(assessmenttestlistJavaLangObjectNull) {
                    assessmenttestlistQuestionsIdentifierJavaLangStringAssessmenttestlistQuestionsIdentifier = assessmenttestlist.getQuestions_identifier();
                }
                // read (assessmenttestlist != null ? assessmenttestlist.getQuestions_identifier() : null)?.toUpperCase()
                if (assessmenttestlistQuestionsIdentifierJavaLangStringAssessmenttestlistQuestionsIdentifier != null) {
                    assessmenttestlistQuestionsIdentifier = (assessmenttestlistQuestionsIdentifierJavaLangStringAssessmenttestlistQuestionsIdentifier).toUpperCase();
                }
            }
        }
        // Uses the same mask as the compute step. Without it, a pass that skipped the recompute
        // would write the still-null local and blank the header.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionHeader, assessmenttestlistQuestionsIdentifier);
        }
        // The instructions reach the view as a Spanned, so the HTML markup is shown as styling
        // rather than as raw tags.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionInstructionTv, assessmenttestlistQuestionsInstructionsJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assessmenttestlist
        flag 1 (0x2L): assessmenttestlist.questions_identifier
        flag 2 (0x4L): assessmenttestlist.questions_instructions
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
