/*
 * Declares the views and static factories of the assessment result row, so callers can hold one
 * type while a concrete subclass does the binding. The factories either inflate result_list_row or
 * wrap a view already inflated from it. In both cases ViewDataBinding constructs the subclass,
 * which passes the row's views into the protected constructor. The current result lives in
 * mAssessmentresultlist, which the subclass's setter writes and getAssessmentresultlist reads
 * back.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;

/**
 * Binding for one assessment result: a header (first row only), then serial number, title,
 * subject, mark and buttons for the score details and the rank list.
 */
public abstract class ResultListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView assessmentTitleTv;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout headerRoot;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final ImageView rankIv;

  @NonNull
  public final ImageView scoreDetailsIv;

  @NonNull
  public final TextView serialNoTv;

  @NonNull
  public final TextView subjectNameTv;

  /**
   * The result shown in the row.
   */
  @Bindable
  protected AssessmentResultList.AssessmentDataSubList mAssessmentresultlist;

  /**
   * Each view is stored in the final field of the same name. A subclass must pass them in this
   * parameter order, because its own casts decide which view lands in which field.
   */
  protected ResultListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assessmentTitleTv, LinearLayout contentRoot, LinearLayout headerRoot,
      TextView markTv, ImageView rankIv, ImageView scoreDetailsIv, TextView serialNoTv,
      TextView subjectNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assessmentTitleTv = assessmentTitleTv;
    this.contentRoot = contentRoot;
    this.headerRoot = headerRoot;
    this.markTv = markTv;
    this.rankIv = rankIv;
    this.scoreDetailsIv = scoreDetailsIv;
    this.serialNoTv = serialNoTv;
    this.subjectNameTv = subjectNameTv;
  }

  /**
   * Implementations store the result and schedule a rebind of its texts.
   */
  public abstract void setAssessmentresultlist(@Nullable AssessmentResultList.AssessmentDataSubList assessmentresultlist);

  /**
   * Returns whatever the setter last stored: null before any result is set, or after null is
   * passed in.
   */
  @Nullable
  public AssessmentResultList.AssessmentDataSubList getAssessmentresultlist() {
    return mAssessmentresultlist;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot true the row is added to root
   * at once; with false, root only supplies the row's layout parameters.
   */
  @NonNull
  public static ResultListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<ResultListRowBinding>inflateInternal(inflater, R.layout.result_list_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout attributes do not become layout parameters until the row is
   * added to some parent.
   */
  @NonNull
  public static ResultListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResultListRowBinding>inflateInternal(inflater, R.layout.result_list_row, null, false, component);
  }

  /**
   * Wraps a view that was inflated without binding, using the same default component as inflate.
   */
  public static ResultListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from result_list_row, or the cast fails.
    return (ResultListRowBinding)bind(component, view, R.layout.result_list_row);
  }
}
