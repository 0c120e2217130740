package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsList;

/**
 * Binding for one assignment inside a day's group: its subject, submission date and status.
 */
public abstract class AssignmentDetailsRowBinding extends ViewDataBinding {
  /**
   * Mapped from the layout by id and assigned once in the constructor.
   */
  @NonNull
  public final TextView assignmentStatusTv;

  @NonNull
  public final TextView subjectNameTv;

  @NonNull
  public final TextView submissionDateTv;

  /**
   * The assignment shown in the row. It is observable, so a change it reports rebinds the row.
   */
  @Bindable
  protected AssignmentDetailsList mAssignmentlist;

  /**
   * All three views are TextViews, so passing them out of order still compiles and puts each text
   * in the wrong view.
   */
  protected AssignmentDetailsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assignmentStatusTv, TextView subjectNameTv, TextView submissionDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentStatusTv = assignmentStatusTv;
    this.subjectNameTv = subjectNameTv;
    this.submissionDateTv = submissionDateTv;
  }

  /**
   * Implementations watch the item and schedule a rebind of the three text views.
   */
  public abstract void setAssignmentlist(@Nullable AssignmentDetailsList assignmentlist);

  /**
   * Returns the item last set, or null before any has been set.
   */
  @Nullable
  public AssignmentDetailsList getAssignmentlist() {
    return mAssignmentlist;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the row is added to root; when
   * false, root only supplies layout params.
   */
  @NonNull
  public static AssignmentDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<AssignmentDetailsRowBinding>inflateInternal(inflater, R.layout.assignment_details_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the row's root are not applied.
   */
  @NonNull
  public static AssignmentDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssignmentDetailsRowBinding>inflateInternal(inflater, R.layout.assignment_details_row, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static AssignmentDetailsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignmentDetailsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from assignment_details_row, or the cast fails.
    return (AssignmentDetailsRowBinding)bind(component, view, R.layout.assignment_details_row);
  }
}
