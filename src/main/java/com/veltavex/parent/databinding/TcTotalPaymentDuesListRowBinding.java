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
import com.veltavex.parent.administration.modelclasses.TcDueDetailsList;

/**
 * Binding for one line of the transfer certificate totals: a label and its amount, both
 * written by the adapter according to the row.
 */
public abstract class TcTotalPaymentDuesListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView dueHeader;

  @NonNull
  public final TextView dueValue;

  /**
   * The dues the totals come from.
   */
  @Bindable
  protected TcDueDetailsList mTcDueDetailsList;

  /**
   * The implementation passes the views it has already found by id; _localFieldCount is the number
   * of observed fields, and this layout passes 0.
   */
  protected TcTotalPaymentDuesListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dueHeader, TextView dueValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dueHeader = dueHeader;
    this.dueValue = dueValue;
  }

  /**
   * Stores the dues; the layout binds no expression to them.
   */
  public abstract void setTcDueDetailsList(@Nullable TcDueDetailsList tcDueDetailsList);

  @Nullable
  public TcDueDetailsList getTcDueDetailsList() {
    return mTcDueDetailsList;
  }

  /**
   * A RecyclerView row must pass false for attachToRoot, because the RecyclerView attaches its
   * items itself.
   */
  @NonNull
  public static TcTotalPaymentDuesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TcTotalPaymentDuesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<TcTotalPaymentDuesListRowBinding>inflateInternal(inflater, R.layout.tc_total_payment_dues_list_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the row is not attached, and no parent layout params are applied to its root.
   */
  @NonNull
  public static TcTotalPaymentDuesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TcTotalPaymentDuesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TcTotalPaymentDuesListRowBinding>inflateInternal(inflater, R.layout.tc_total_payment_dues_list_row, null, false, component);
  }

  /**
   * The view must already carry this layout's tags; the deprecated overload below casts the
   * result.
   */
  public static TcTotalPaymentDuesListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TcTotalPaymentDuesListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from tc_total_payment_dues_list_row, or the cast fails.
    return (TcTotalPaymentDuesListRowBinding)bind(component, view, R.layout.tc_total_payment_dues_list_row);
  }
}
