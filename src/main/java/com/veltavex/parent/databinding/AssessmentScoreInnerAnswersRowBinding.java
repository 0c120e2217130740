package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;

/**
 * Binding for one given-answer row of the score details: a WebView that the adapter fills
 * with the answer text, which may hold HTML and images.
 */
public abstract class AssessmentScoreInnerAnswersRowBinding extends ViewDataBinding {
  /**
   * Mapped from the layout by id and assigned once in the constructor.
   */
  @NonNull
  public final WebView answersWv;

  /**
   * The answer shown in this row. The adapter loads its text into answersWv itself.
   */
  @Bindable
  protected AssessmentAllDetailsList.AnsweredList mAnswerlist;

  /**
   * _localFieldCount is how many observable fields the binding watches; the implementation passes
   * 0.
   */
  protected AssessmentScoreInnerAnswersRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView answersWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answersWv = answersWv;
  }

  /**
   * Stores the answer; the layout binds no expression to it.
   */
  public abstract void setAnswerlist(@Nullable AssessmentAllDetailsList.AnsweredList answerlist);

  /**
   * Returns the last value set, or null before any has been set.
   */
  @Nullable
  public AssessmentAllDetailsList.AnsweredList getAnswerlist() {
    return mAnswerlist;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the row is added to root; when
   * false, root only supplies layout params.
   */
  @NonNull
  public static AssessmentScoreInnerAnswersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssessmentScoreInnerAnswersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<AssessmentScoreInnerAnswersRowBinding>inflateInternal(inflater, R.layout.assessment_score_inner_answers_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the row's root are not applied.
   */
  @NonNull
  public static AssessmentScoreInnerAnswersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssessmentScoreInnerAnswersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssessmentScoreInnerAnswersRowBinding>inflateInternal(inflater, R.layout.assessment_score_inner_answers_row, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static AssessmentScoreInnerAnswersRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssessmentScoreInnerAnswersRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from assessment_score_inner_answers_row, or the cast fails.
    return (AssessmentScoreInnerAnswersRowBinding)bind(component, view, R.layout.assessment_score_inner_answers_row);
  }
}
