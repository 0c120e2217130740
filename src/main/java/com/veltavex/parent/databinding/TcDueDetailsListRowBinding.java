/*
 * Declares the views of the transfer certificate due row and the static factories that inflate
 * tc_due_details_list_row or wrap a view already inflated from it. ViewDataBinding creates the
 * concrete subclass for either route; that subclass passes the eight views into the protected
 * constructor and implements setTcDueDetailsList. The due being shown is kept in mTcDueDetailsList
 * and read back through getTcDueDetailsList.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.TcDueDetailsList;

/**
 * Binding for one due of a transfer certificate: a header (first row only), the invoice, month
 * and amount, and the total that the adapter shows under the last row.
 */
public abstract class TcDueDetailsListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView busFareMonthTv;

  @NonNull
  public final TextView busfareAmountTv;

  @NonNull
  public final LinearLayout invoiceDataRoot;

  @NonNull
  public final LinearLayout invoiceHeader;

  @NonNull
  public final TextView invoiceNoTv;

  @NonNull
  public final TextView totalBusDue;

  @NonNull
  public final TextView totalBusDueHeader;

  @NonNull
  public final LinearLayout totalInvoiceRoot;

  /**
   * The due shown in the row.
   */
  @Bindable
  protected TcDueDetailsList mTcDueDetailsList;

  /**
   * Stores the eight views in final fields. A subclass must pass them in exactly this parameter
   * order, since the order fixes which view each field refers to.
   */
  protected TcDueDetailsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView busFareMonthTv, TextView busfareAmountTv, LinearLayout invoiceDataRoot,
      LinearLayout invoiceHeader, TextView invoiceNoTv, TextView totalBusDue,
      TextView totalBusDueHeader, LinearLayout totalInvoiceRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busFareMonthTv = busFareMonthTv;
    this.busfareAmountTv = busfareAmountTv;
    this.invoiceDataRoot = invoiceDataRoot;
    this.invoiceHeader = invoiceHeader;
    this.invoiceNoTv = invoiceNoTv;
    this.totalBusDue = totalBusDue;
    this.totalBusDueHeader = totalBusDueHeader;
    this.totalInvoiceRoot = totalInvoiceRoot;
  }

  /**
   * Implementations store the due and schedule a rebind of its texts.
   */
  public abstract void setTcDueDetailsList(@Nullable TcDueDetailsList tcDueDetailsList);

  /**
   * Returns the due the setter last stored: null before any is set, or after null is passed in.
   */
  @Nullable
  public TcDueDetailsList getTcDueDetailsList() {
    return mTcDueDetailsList;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the row itself.
   */
  @NonNull
  public static TcDueDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TcDueDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<TcDueDetailsListRowBinding>inflateInternal(inflater, R.layout.tc_due_details_list_row, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row's layout attributes are not applied until it is added
   * somewhere.
   */
  @NonNull
  public static TcDueDetailsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TcDueDetailsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TcDueDetailsListRowBinding>inflateInternal(inflater, R.layout.tc_due_details_list_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static TcDueDetailsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TcDueDetailsListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from tc_due_details_list_row, or the cast fails.
    return (TcDueDetailsListRowBinding)bind(component, view, R.layout.tc_due_details_list_row);
  }
}
