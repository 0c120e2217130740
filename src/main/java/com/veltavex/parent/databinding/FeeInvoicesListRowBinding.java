/*
 * Holds the views of a fee invoice row as public final fields, together with the
 * FeesPendingChildList currently bound to it. It also offers static inflate and bind entry points.
 * Subclasses supply setFeependingchildlist and the code that writes the model into the views. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which inflate or bind the fee_invoices_list_row layout.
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
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;

public abstract class FeeInvoicesListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final LinearLayout discountRoot;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView feeMonthTv;

  @NonNull
  public final TextView invoiceAmountTv;

  @NonNull
  public final LinearLayout invoiceDataRoot;

  @NonNull
  public final LinearLayout invoiceHeader;

  @NonNull
  public final LinearLayout paidAmountRoot;

  @NonNull
  public final TextView paidAmountTv;

  @NonNull
  public final TextView serialNoTv;

  @NonNull
  public final LinearLayout subInvoiceRoot;

  @NonNull
  public final TextView subTotal;

  @NonNull
  public final TextView subTotalHeader;

  @NonNull
  public final LinearLayout subTotalRoot;

  @NonNull
  public final LinearLayout taxRoot;

  @NonNull
  public final TextView taxTv;

  @NonNull
  public final TextView totalFeeDue;

  @NonNull
  public final TextView totalFeeHeader;

  @NonNull
  public final LinearLayout totalInvoiceRoot;

  @Bindable
  protected FeesPendingChildList mFeependingchildlist;

  /**
   * _localFieldCount tells the base class how many observable objects it may track. The views are
   * stored as given, in the order a subclass reads them from its mapped array.
   */
  protected FeeInvoicesListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTv, LinearLayout discountRoot, TextView discountTv, TextView feeMonthTv,
      TextView invoiceAmountTv, LinearLayout invoiceDataRoot, LinearLayout invoiceHeader,
      LinearLayout paidAmountRoot, TextView paidAmountTv, TextView serialNoTv,
      LinearLayout subInvoiceRoot, TextView subTotal, TextView subTotalHeader,
      LinearLayout subTotalRoot, LinearLayout taxRoot, TextView taxTv, TextView totalFeeDue,
      TextView totalFeeHeader, LinearLayout totalInvoiceRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTv = categoryTv;
    this.discountRoot = discountRoot;
    this.discountTv = discountTv;
    this.feeMonthTv = feeMonthTv;
    this.invoiceAmountTv = invoiceAmountTv;
    this.invoiceDataRoot = invoiceDataRoot;
    this.invoiceHeader = invoiceHeader;
    this.paidAmountRoot = paidAmountRoot;
    this.paidAmountTv = paidAmountTv;
    this.serialNoTv = serialNoTv;
    this.subInvoiceRoot = subInvoiceRoot;
    this.subTotal = subTotal;
    this.subTotalHeader = subTotalHeader;
    this.subTotalRoot = subTotalRoot;
    this.taxRoot = taxRoot;
    this.taxTv = taxTv;
    this.totalFeeDue = totalFeeDue;
    this.totalFeeHeader = totalFeeHeader;
    this.totalInvoiceRoot = totalInvoiceRoot;
  }

  /**
   * Returns the last model set, or null before setFeependingchildlist has been called.
   */
  @Nullable
  public FeesPendingChildList getFeependingchildlist() {
    return mFeependingchildlist;
  }

  public abstract void setFeependingchildlist(@Nullable FeesPendingChildList Feependingchildlist);

  /**
   * With attachToRoot false, the new root is not added to group, and group only supplies layout
   * parameters.
   */
  @NonNull
  public static FeeInvoicesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup group, boolean attachToRoot) {
    return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   */
  @NonNull
  @Deprecated
  public static FeeInvoicesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup group, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which views exist. The type argument fixes the returned binding
    // type.
    return ViewDataBinding.<FeeInvoicesListRowBinding>inflateInternal(inflater, R.layout.fee_invoices_list_row, group, attachToRoot, component);
  }

  @NonNull
  public static FeeInvoicesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is looked up on each call rather than stored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   */
  @NonNull
  @Deprecated
  public static FeeInvoicesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the root gets no layout parameters
    // from a container.
    return ViewDataBinding.<FeeInvoicesListRowBinding>inflateInternal(inflater, R.layout.fee_invoices_list_row, null, false, component);
  }

  /**
   * This wraps a view that is already inflated instead of inflating a new one.
   */
  public static FeeInvoicesListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   */
  @Deprecated
  public static FeeInvoicesListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fee_invoices_list_row, because the binding is
    // looked up by that layout id.
    return (FeeInvoicesListRowBinding)bind(component, view, R.layout.fee_invoices_list_row);
  }
}
