/*
 * Binds the assessment_score_details_row layout to a bindable QuestionsList. It exposes seventeen
 * views as final fields: five WebViews, nine TextViews, two RelativeLayouts and a RecyclerView.
 * Every inflate and bind overload leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id, using DataBindingUtil's default component when none is given. The subclass
 * in this document puts text into questionTitleTv from the bound value. The other views are only
 * exposed for callers to fill.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;

public abstract class AssessmentScoreDetailsRowBinding extends ViewDataBinding {


    /**
     * Read by getAssessmentlist. The subclass's setter writes it and also registers it for change
     * callbacks.
     */
    @Bindable
    protected AssessmentAllDetailsList.QuestionsList mAssessmentlist;
    @NonNull
    public final WebView answerExplanationWv;
    @NonNull
    public final TextView answerTv;
    @NonNull
    public final RelativeLayout correctAnswerRl;
    @NonNull
    public final TextView correctAnswerTv;
    @NonNull
    public final WebView correctAnswerWvForTextentry;
    @NonNull
    public final TextView explanationTv;
    @NonNull
    public final TextView notAvailableTv;
    @NonNull
    public final TextView notAvailableTv2;
    /**
     * The binding sets no adapter or items on this list; callers must do that through the field.
     */
    @NonNull
    public final RecyclerView optionsRv;
    @NonNull
    public final WebView questionInstructionWv;
    @NonNull
    public final TextView questionNoTv;
    @NonNull
    public final TextView questionOptionTv;
    /**
     * The only view whose content the subclass's executeBindings sets, using the bound question
     * title.
     */
    @NonNull
    public final TextView questionTitleTv;
    @NonNull
    public final WebView questionWv;
    @NonNull
    public final RelativeLayout yourAnswerRl;
    @NonNull
    public final TextView yourAnswerTv;
    @NonNull
    public final WebView yourAnswerWvForTextentry;

    /**
     * Views come in alphabetical field order rather than layout order. The subclass picks each one
     * from its slot in the bindings array, so swapping two parameters of the same type would
     * mis-assign views without any compile error.
     */
    protected AssessmentScoreDetailsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView answerExplanationWv, TextView answerTv, RelativeLayout correctAnswerRl, TextView correctAnswerTv, WebView correctAnswerWvForTextentry, TextView explanationTv, TextView notAvailableTv, TextView notAvailableTv2, RecyclerView optionsRv, WebView questionInstructionWv, TextView questionNoTv, TextView questionOptionTv, TextView questionTitleTv, WebView questionWv, RelativeLayout yourAnswerRl, TextView yourAnswerTv, WebView yourAnswerWvForTextentry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerExplanationWv = answerExplanationWv;
        this.answerTv = answerTv;
        this.correctAnswerRl = correctAnswerRl;
        this.correctAnswerTv = correctAnswerTv;
        this.correctAnswerWvForTextentry = correctAnswerWvForTextentry;
        this.explanationTv = explanationTv;
        this.notAvailableTv = notAvailableTv;
        this.notAvailableTv2 = notAvailableTv2;
        this.optionsRv = optionsRv;
        this.questionInstructionWv = questionInstructionWv;
        this.questionNoTv = questionNoTv;
        this.questionOptionTv = questionOptionTv;
        this.questionTitleTv = questionTitleTv;
        this.questionWv = questionWv;
        this.yourAnswerRl = yourAnswerRl;
        this.yourAnswerTv = yourAnswerTv;
        this.yourAnswerWvForTextentry = yourAnswerWvForTextentry;
    }

    public AssessmentAllDetailsList.QuestionsList getAssessmentlist() {
        return mAssessmentlist;
    }

    /**
     * Abstract so the subclass can register the value as observable and mark the title dirty as
     * well as storing it.
     */
    public abstract void setAssessmentlist(
            @Nullable AssessmentAllDetailsList.QuestionsList assessmentlist);

    @Nullable
    public static AssessmentScoreDetailsRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static AssessmentScoreDetailsRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // returned view.
        return androidx.databinding.ViewDataBinding.<AssessmentScoreDetailsRowBinding>inflateInternal(inflater, R.layout.assessment_score_details_row, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static AssessmentScoreDetailsRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static AssessmentScoreDetailsRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach mean the row is inflated detached, without layout
        // params from a container.
        return androidx.databinding.ViewDataBinding.<AssessmentScoreDetailsRowBinding>inflateInternal(inflater, R.layout.assessment_score_details_row, null, false, component);
    }

    public static AssessmentScoreDetailsRowBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AssessmentScoreDetailsRowBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Wraps a view that already came from this layout rather than inflating one. The layout id
        // selects the binding class.
        return (AssessmentScoreDetailsRowBinding)bind(component, view, R.layout.assessment_score_details_row);
    }
}
