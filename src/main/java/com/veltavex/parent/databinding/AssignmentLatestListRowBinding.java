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
import com.veltavex.parent.academics.modelclass.LatestAssignmentList;

/**
 * Binding for one row of the latest assignments: subject, created date, submission date and
 * status.
 */
public abstract class AssignmentLatestListRowBinding extends ViewDataBinding {
  /**
   * The four text views are set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView assignmentStatusTv;

  @NonNull
  public final TextView createdDateTv;

  @NonNull
  public final TextView subjectNameTv;

  @NonNull
  public final TextView submissionDateTv;

  /**
   * The assignment shown in the row; observable, so its own change reports rebind the row.
   */
  @Bindable
  protected LatestAssignmentList mAssignmentlist;

  /**
   * The implementation passes the views in already cast from its mapped slots. _localFieldCount is
   * the number of observable fields it watches.
   */
  protected AssignmentLatestListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView assignmentStatusTv, TextView createdDateTv,
      TextView subjectNameTv, TextView submissionDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentStatusTv = assignmentStatusTv;
    this.createdDateTv = createdDateTv;
    this.subjectNameTv = subjectNameTv;
    this.submissionDateTv = submissionDateTv;
  }

  /**
   * Implementations watch the item and schedule a rebind of the row's text views.
   */
  public abstract void setAssignmentlist(@Nullable LatestAssignmentList assignmentlist);

  /**
   * Returns whatever was last passed to setAssignmentlist, or null before the first call.
   */
  @Nullable
  public LatestAssignmentList getAssignmentlist() {
    return mAssignmentlist;
  }

  @NonNull
  public static AssignmentLatestListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentLatestListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<AssignmentLatestListRowBinding>inflateInternal(inflater, R.layout.assignment_latest_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static AssignmentLatestListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentLatestListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssignmentLatestListRowBinding>inflateInternal(inflater, R.layout.assignment_latest_list_row, null, false, component);
  }

  /**
   * Binds a view that was already inflated from assignment_latest_list_row.
   */
  public static AssignmentLatestListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignmentLatestListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from assignment_latest_list_row, or the cast fails.
    return (AssignmentLatestListRowBinding)bind(component, view, R.layout.assignment_latest_list_row);
  }
}
