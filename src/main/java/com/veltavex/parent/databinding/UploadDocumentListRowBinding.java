/*
 * Declares the row binding for R.layout.upload_document_list_row, with eleven view references
 * fixed at construction and one bindable UploadedDocumentsList kept in mDocumentlist. Subclasses
 * map the views and pass them through the protected constructor, and they implement
 * setDocumentlist. Callers get an instance only through the static inflate and bind factories.
 * Each non-deprecated factory forwards to its deprecated twin, passing the default component from
 * DataBindingUtil.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.UploadedDocumentsList;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class UploadDocumentListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteImgBtn;

  @NonNull
  public final ImageView downloadPdfIv;

  @NonNull
  public final FloatingActionButton fabuttonNextDoc;

  @NonNull
  public final FloatingActionButton fabuttonPreDoc;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout pdfContentRootLayout;

  @NonNull
  public final TextView pdfHeader;

  @NonNull
  public final TextView pdfHeader1;

  @NonNull
  public final ImageView pdfViewerIv;

  @NonNull
  public final RelativeLayout pdfviewerRootLayout;

  @NonNull
  public final ImageView viewPdfIv;

  /**
   * Set through the subclasses' setDocumentlist; getDocumentlist returns it as is, which is null
   * until a value is set.
   */
  @Bindable
  protected UploadedDocumentsList mDocumentlist;

  /**
   * Each view comes from a subclass's mapped bindings array in this parameter order.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected UploadDocumentListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteImgBtn, ImageView downloadPdfIv, FloatingActionButton fabuttonNextDoc,
      FloatingActionButton fabuttonPreDoc, ImageView iv, RelativeLayout pdfContentRootLayout,
      TextView pdfHeader, TextView pdfHeader1, ImageView pdfViewerIv,
      RelativeLayout pdfviewerRootLayout, ImageView viewPdfIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImgBtn = deleteImgBtn;
    this.downloadPdfIv = downloadPdfIv;
    this.fabuttonNextDoc = fabuttonNextDoc;
    this.fabuttonPreDoc = fabuttonPreDoc;
    this.iv = iv;
    this.pdfContentRootLayout = pdfContentRootLayout;
    this.pdfHeader = pdfHeader;
    this.pdfHeader1 = pdfHeader1;
    this.pdfViewerIv = pdfViewerIv;
    this.pdfviewerRootLayout = pdfviewerRootLayout;
    this.viewPdfIv = viewPdfIv;
  }

  public abstract void setDocumentlist(@Nullable UploadedDocumentsList Documentlist);

  @Nullable
  public UploadedDocumentsList getDocumentlist() {
    return mDocumentlist;
  }

  @NonNull
  public static UploadDocumentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the row
    // is added to a ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadDocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding created for this layout id.
    return (UploadDocumentListRowBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.upload_document_list_row, null, false, component);
  }

  @NonNull
  public static UploadDocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once. For adapter rows, pass false and
    // let the adapter attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadDocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UploadDocumentListRowBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.upload_document_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static UploadDocumentListRowBinding bind(@NonNull View view) {
    // The view must already be inflated from this layout; the default component supplies any
    // binding adapters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadDocumentListRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind helper uses the layout id to decide which binding class is built for the
    // view.
    return (UploadDocumentListRowBinding)bind(component, view, R.layout.upload_document_list_row);
  }
}
