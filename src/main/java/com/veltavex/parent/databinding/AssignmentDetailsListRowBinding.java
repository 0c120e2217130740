/*
 * Declares the views of the assignment row layout as public final fields, plus the bindable
 * DataList model, which concrete subclasses bind through setAssignmentlist. The static inflate and
 * bind helpers create or attach a binding for that layout, using the default binding component
 * when none is given.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList;

public abstract class AssignmentDetailsListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView assignmentSubjectTv;

  @NonNull
  public final TextView assignmentTitleTv;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView createdDateTv;

  @NonNull
  public final LinearLayout dateRoot;

  @NonNull
  public final LinearLayout submissionDateRoot;

  @NonNull
  public final TextView submitDateTv;

  @NonNull
  public final LinearLayout titleRoot;

  /**
   * The model bound to the row, read by getAssignmentlist; only subclasses assign it, inside
   * setAssignmentlist.
   */
  @Bindable
  protected AssignmentDetailsMainList.DataList mAssignmentlist;

  /**
   * The int is the number of observed local fields. The view arguments are assigned in the same
   * order, so a subclass must pass them in this order.
   */
  protected AssignmentDetailsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assignmentSubjectTv, TextView assignmentTitleTv, CardView cardview,
      TextView createdDateTv, LinearLayout dateRoot, LinearLayout submissionDateRoot,
      TextView submitDateTv, LinearLayout titleRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentSubjectTv = assignmentSubjectTv;
    this.assignmentTitleTv = assignmentTitleTv;
    this.cardview = cardview;
    this.createdDateTv = createdDateTv;
    this.dateRoot = dateRoot;
    this.submissionDateRoot = submissionDateRoot;
    this.submitDateTv = submitDateTv;
    this.titleRoot = titleRoot;
  }

  public abstract void setAssignmentlist(@Nullable AssignmentDetailsMainList.DataList assignmentlist);

  @Nullable
  public AssignmentDetailsMainList.DataList getAssignmentlist() {
    return mAssignmentlist;
  }

  @NonNull
  public static AssignmentDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand that supplies the default component. When attachToRoot is true the row is added to
    // root; otherwise root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the assignment row layout and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<AssignmentDetailsListRowBinding>inflateInternal(inflater, R.layout.assignment_details_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static AssignmentDetailsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<AssignmentDetailsListRowBinding>inflateInternal(inflater, R.layout.assignment_details_list_row, null, false, component);
  }

  public static AssignmentDetailsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignmentDetailsListRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of the assignment row layout; the cast relies on the layout
    // id matching this class.
    return (AssignmentDetailsListRowBinding)bind(component, view, R.layout.assignment_details_list_row);
  }
}
