/*
 * Declares twenty-one view handles and a FeesPendingChildList property for the
 * fragment_fees_invoice_details layout, together with static factories that inflate the layout or
 * bind an existing view. A subclass passes the views to the protected constructor in a fixed
 * argument order, and each is stored in a public final field for direct use. Overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to overloads that call the library's
 * inflateInternal or bind with R.layout.fragment_fees_invoice_details. The property setter is
 * abstract, so a subclass defines how storing the list affects its state.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;

public abstract class FragmentFeesInvoiceDetailsBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once from the matching constructor argument.
   */
  @NonNull
  public final CardView header;

  @NonNull
  public final TextView invoiceDateHeader;

  @NonNull
  public final TextView invoiceDateTv;

  @NonNull
  public final CardView invoiceDetailsCv;

  @NonNull
  public final RecyclerView invoiceDetailsRv;

  @NonNull
  public final TextView invoiceNoHeader;

  @NonNull
  public final TextView invoiceNoTv;

  @NonNull
  public final Button payNowBtn;

  @NonNull
  public final TextView paymentModeHeader;

  @NonNull
  public final TextView paymentModeTv;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final ImageView schoolLogoIv;

  @NonNull
  public final TextView studentClassHeader;

  @NonNull
  public final TextView studentClassTv;

  @NonNull
  public final TextView studentNameHeader;

  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTv;

  /**
   * A separate field from studentNameTv; each is filled from its own constructor argument.
   */
  @NonNull
  public final TextView studtNameTv;

  @NonNull
  public final LinearLayout txnDetailsRoot;

  @NonNull
  public final TextView txnNoHeader;

  @NonNull
  public final TextView txnNoTv;

  @Bindable
  protected FeesPendingChildList mFeesinvoicedetails;

  protected FragmentFeesInvoiceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView header, TextView invoiceDateHeader, TextView invoiceDateTv,
      CardView invoiceDetailsCv, RecyclerView invoiceDetailsRv, TextView invoiceNoHeader,
      TextView invoiceNoTv, Button payNowBtn, TextView paymentModeHeader, TextView paymentModeTv,
      Button printBtn, ImageView schoolLogoIv, TextView studentClassHeader,
      TextView studentClassTv, TextView studentNameHeader, RelativeLayout studentNameRoot,
      TextView studentNameTv, TextView studtNameTv, LinearLayout txnDetailsRoot,
      TextView txnNoHeader, TextView txnNoTv) {
    // _localFieldCount tells the library how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Thirteen of the arguments are TextViews, so swapping two of them in a subclass still
    // compiles but points a field at the wrong view; the order must match the layout's ids.
    this.header = header;
    this.invoiceDateHeader = invoiceDateHeader;
    this.invoiceDateTv = invoiceDateTv;
    this.invoiceDetailsCv = invoiceDetailsCv;
    this.invoiceDetailsRv = invoiceDetailsRv;
    this.invoiceNoHeader = invoiceNoHeader;
    this.invoiceNoTv = invoiceNoTv;
    this.payNowBtn = payNowBtn;
    this.paymentModeHeader = paymentModeHeader;
    this.paymentModeTv = paymentModeTv;
    this.printBtn = printBtn;
    this.schoolLogoIv = schoolLogoIv;
    this.studentClassHeader = studentClassHeader;
    this.studentClassTv = studentClassTv;
    this.studentNameHeader = studentNameHeader;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTv = studentNameTv;
    this.studtNameTv = studtNameTv;
    this.txnDetailsRoot = txnDetailsRoot;
    this.txnNoHeader = txnNoHeader;
    this.txnNoTv = txnNoTv;
  }

  /**
   * Abstract so that a subclass decides whether storing the list also schedules a view update.
   */
  public abstract void setFeesinvoicedetails(@Nullable FeesPendingChildList Feesinvoicedetails);

  @Nullable
  public FeesPendingChildList getFeesinvoicedetails() {
    // Null until a subclass setter has stored a value.
    return mFeesinvoicedetails;
  }

  @NonNull
  public static FragmentFeesInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeesInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what is inflated, and the library builds the concrete binding for it.
    return ViewDataBinding.<FragmentFeesInvoiceDetailsBinding>inflateInternal(inflater, R.layout.fragment_fees_invoice_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeesInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeesInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must attach its root view itself.
    return ViewDataBinding.<FragmentFeesInvoiceDetailsBinding>inflateInternal(inflater, R.layout.fragment_fees_invoice_details, null, false, component);
  }

  public static FragmentFeesInvoiceDetailsBinding bind(@NonNull View view) {
    // Wraps an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeesInvoiceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this binding type for
    // R.layout.fragment_fees_invoice_details.
    return (FragmentFeesInvoiceDetailsBinding)bind(component, view, R.layout.fragment_fees_invoice_details);
  }
}
