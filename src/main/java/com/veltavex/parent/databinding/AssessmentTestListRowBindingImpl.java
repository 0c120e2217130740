/*
 * Binds an assessment question row to an AssessmentTestList model, writing the upper-cased
 * question identifier into the header and the instructions, parsed as HTML, into the instruction
 * text. The setter registers the model as observed field 0 and marks it dirty; change callbacks
 * from the model set one of three bits by property id, and invalidateAll sets a fourth.
 * executeBindings takes the bits and uses two masks to decide which text views to recompute and
 * set, so a change to one property leaves the other view alone. All other views are only located
 * and exposed.
 */
package com.veltavex.parent.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

public class AssessmentTestListRowBindingImpl extends AssessmentTestListRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 23 come from ids; slots 1 and 2, the header and instruction text views, carry
        // binding expressions and do not appear in this map.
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

    public AssessmentTestListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: the root at 0 plus the 23 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AssessmentTestListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the test list, registered at local index 0 by the setter.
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
        this.mboundView0.setTag(null);
        // Clears the tags on the two text views that receive bound values.
        this.questionHeader.setTag(null);
        this.questionInstructionTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 lies inside both masks used in executeBindings (0xb and 0xd), so a full
            // invalidation refreshes both text views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 35 is the only one accepted; others return false.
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
        // Moves the change listener from any previous model to this one, so callbacks from the old
        // model stop marking bits.
        updateRegistration(0, Assessmenttestlist);
        this.mAssessmenttestlist = Assessmenttestlist;
        synchronized(this) {
            // Bit 0 is in both masks, so a new model updates both the header and the instructions.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 35 changed.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAssessmenttestlist((com.veltavex.parent.assessment.modelclass.AssessmentTestList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAssessmenttestlist(com.veltavex.parent.assessment.modelclass.AssessmentTestList AssessmenttestlistObj, int fieldId) {
        // Field id 0 marks the whole model dirty, 33 the identifier, 13 the instructions; any
        // other id returns false and causes no rebind.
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
        synchronized(this) {
            // Copy and reset under the lock so bits set by a callback during this pass start a new
            // pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionsIdentifier = null;
        java.lang.String questionsInstructions = null;
        android.text.Spanned questionsInstructionsInQuestionsInstructionTvAndroidTextHtmlFromHtmlQuestionsInstructions = null;
        com.veltavex.parent.assessment.modelclass.AssessmentTestList assessmenttestlist = mAssessmenttestlist;

        // 0xf covers all four bits; with none set, nothing is computed.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xb is bits 0, 1 and 3. For an instructions-only change the flags are 0x4: 0x4 &
                // 0xb is 0, so the header is skipped, while 0x4 & 0xd is 4, so the instructions
                // are recomputed.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (assessmenttestlist != null) {
                            // read assessmenttestlist.questions_identifier
                            questionsIdentifier = assessmenttestlist.getQuestions_identifier();
                        }
                        // A null identifier skips the upper-casing and reaches the header as null.
                        if (questionsIdentifier != null) {
                            // read assessmenttestlist.questions_identifier.toUpperCase()
                            questionsIdentifier = questionsIdentifier.toUpperCase();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (assessmenttestlist != null) {
                            // read assessmenttestlist.questions_instructions
                            questionsInstructions = assessmenttestlist.getQuestions_instructions();
                        }
                        // read Html.fromHtml(assessmenttestlist.questions_instructions)
                        questionsInstructionsInQuestionsInstructionTvAndroidTextHtmlFromHtmlQuestionsInstructions = Html.fromHtml(questionsInstructions);
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs under the same mask as the computation, so the header is only set when its
            // value was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionHeader, questionsIdentifier);
        }
        // 0xd is bits 0, 2 and 3, so identifier-only changes (0x2) leave the instruction text
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionInstructionTv, questionsInstructionsInQuestionsInstructionTvAndroidTextHtmlFromHtmlQuestionsInstructions);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assessmenttestlist
        flag 1 (0x2L): assessmenttestlist.questions_identifier
        flag 2 (0x4L): assessmenttestlist.questions_instructions
        flag 3 (0x8L): null
    flag mapping end*/
}
