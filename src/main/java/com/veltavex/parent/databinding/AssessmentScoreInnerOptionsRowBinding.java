package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;

/**
 * Binding for one option of a question in the score details: its number and a WebView that
 * the adapter fills with the option, which may hold HTML and images.
 */
public abstract class AssessmentScoreInnerOptionsRowBinding extends ViewDataBinding {
  /**
   * Both views are mapped from the layout by id and assigned once in the constructor.
   */
  @NonNull
  public final TextView optionNoTv;

  @NonNull
  public final WebView optionsWv;

  /**
   * The option shown in the row. The adapter writes the number and loads the option itself.
   */
  @Bindable
  protected AssessmentAllDetailsList.OptionList mOptionslist;

  /**
   * _localFieldCount is how many observable fields the binding watches. The views follow in the
   * order the implementation maps them.
   */
  protected AssessmentScoreInnerOptionsRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView optionNoTv, WebView optionsWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionNoTv = optionNoTv;
    this.optionsWv = optionsWv;
  }

  /**
   * Stores the option; the layout binds no expression to it.
   */
  public abstract void setOptionslist(@Nullable AssessmentAllDetailsList.OptionList optionslist);

  /**
   * Returns the last value given to setOptionslist, or null before any has been given.
   */
  @Nullable
  public AssessmentAllDetailsList.OptionList getOptionslist() {
    return mOptionslist;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the row is added to root; when
   * false, root only supplies layout params.
   */
  @NonNull
  public static AssessmentScoreInnerOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssessmentScoreInnerOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<AssessmentScoreInnerOptionsRowBinding>inflateInternal(inflater, R.layout.assessment_score_inner_options_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the row's root are dropped.
   */
  @NonNull
  public static AssessmentScoreInnerOptionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssessmentScoreInnerOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssessmentScoreInnerOptionsRowBinding>inflateInternal(inflater, R.layout.assessment_score_inner_options_row, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static AssessmentScoreInnerOptionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssessmentScoreInnerOptionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from assessment_score_inner_options_row, or the cast fails.
    return (AssessmentScoreInnerOptionsRowBinding)bind(component, view, R.layout.assessment_score_inner_options_row);
  }
}
