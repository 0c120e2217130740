package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.AssignmentDataList;

/**
 * Binding for one day of assignments: the date and status in a card, and a nested list that
 * the adapter fills with that day's assignments.
 */
public abstract class AssignmentListRowBinding extends ViewDataBinding {
  /**
   * This list is not bound from the layout. The adapter fills it with the day's assignments.
   */
  @NonNull
  public final RecyclerView assignmentDetailsRv;

  @NonNull
  public final TextView assignmentStatusTv;

  /**
   * Found by id only; no binding expression touches it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView createdDateTv;

  /**
   * The day's group; its date and status are shown, its assignments go to assignmentDetailsRv.
   */
  @Bindable
  protected AssignmentDataList mAssignmentdetailslist;

  /**
   * The implementation passes the views in already cast from its slots. _localFieldCount is how
   * many observable fields it watches.
   */
  protected AssignmentListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView assignmentDetailsRv, TextView assignmentStatusTv, CardView cardView,
      TextView createdDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentDetailsRv = assignmentDetailsRv;
    this.assignmentStatusTv = assignmentStatusTv;
    this.cardView = cardView;
    this.createdDateTv = createdDateTv;
  }

  /**
   * Implementations store the group and schedule a rebind of the date and status.
   */
  public abstract void setAssignmentdetailslist(@Nullable AssignmentDataList assignmentdetailslist);

  /**
   * Returns the group last set, or null before the first call.
   */
  @Nullable
  public AssignmentDataList getAssignmentdetailslist() {
    return mAssignmentdetailslist;
  }

  @NonNull
  public static AssignmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<AssignmentListRowBinding>inflateInternal(inflater, R.layout.assignment_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static AssignmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssignmentListRowBinding>inflateInternal(inflater, R.layout.assignment_list_row, null, false, component);
  }

  /**
   * Binds a view that was already inflated from assignment_list_row.
   */
  public static AssignmentListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignmentListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from assignment_list_row, or the cast fails.
    return (AssignmentListRowBinding)bind(component, view, R.layout.assignment_list_row);
  }
}
