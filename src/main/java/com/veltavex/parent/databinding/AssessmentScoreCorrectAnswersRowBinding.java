/*
 * Binds the assessment_score_correct_answers_row layout to one WebView and one bindable
 * CorrectAnswerList value. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. When no component is given, the overload passes
 * DataBindingUtil's default component. The setter is abstract, so what a new value does to the
 * views is left to the subclasses.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;

public abstract class AssessmentScoreCorrectAnswersRowBinding extends ViewDataBinding {


    /**
     * Backing field returned by getCorrectanswerlist; only the subclasses' setCorrectanswerlist
     * writes it.
     */
    @Bindable
    protected AssessmentAllDetailsList.CorrectAnswerList mCorrectanswerlist;
    @NonNull
    public final WebView correctAnswersWv;

    /**
     * _localFieldCount is the number of observable values the subclass tracks. The WebView is
     * passed in after the subclass has already found it in the inflated tree.
     */
    protected AssessmentScoreCorrectAnswersRowBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView correctAnswersWv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.correctAnswersWv = correctAnswersWv;
    }

    public AssessmentAllDetailsList.CorrectAnswerList getCorrectanswerlist() {
        return mCorrectanswerlist;
    }

    /**
     * Abstract so each subclass decides whether a new value marks views dirty; the subclasses in
     * this document only store it.
     */
    public abstract void setCorrectanswerlist(
            @Nullable AssessmentAllDetailsList.CorrectAnswerList correctanswerlist);

    @Nullable
    public static AssessmentScoreCorrectAnswersRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static AssessmentScoreCorrectAnswersRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the caller must add the
        // returned view itself.
        return androidx.databinding.ViewDataBinding.<AssessmentScoreCorrectAnswersRowBinding>inflateInternal(inflater, R.layout.assessment_score_correct_answers_row, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static AssessmentScoreCorrectAnswersRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static AssessmentScoreCorrectAnswersRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the row gets no layout params until a container adds it.
        return androidx.databinding.ViewDataBinding.<AssessmentScoreCorrectAnswersRowBinding>inflateInternal(inflater, R.layout.assessment_score_correct_answers_row, null, false, component);
    }

    public static AssessmentScoreCorrectAnswersRowBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AssessmentScoreCorrectAnswersRowBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one. The layout id
        // tells the library which binding class to build.
        return (AssessmentScoreCorrectAnswersRowBinding)bind(component, view, R.layout.assessment_score_correct_answers_row);
    }
}
