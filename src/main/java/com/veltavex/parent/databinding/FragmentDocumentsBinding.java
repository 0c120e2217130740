/*
 * Declares the sixteen view handles and the StudentDocumentList property for the
 * fragment_documents layout, and offers static factories that inflate that layout or bind an
 * existing view to it. A subclass passes the views to the protected constructor in a fixed
 * argument order, and the constructor stores each one in a public final field that callers use
 * directly. Factory overloads without a component delegate to overloads that pass
 * DataBindingUtil.getDefaultComponent(). Those overloads call the library's inflateInternal or
 * bind with R.layout.fragment_documents and return the binding the library builds. The setter is
 * abstract, so each subclass decides how storing a list affects its state.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;

public abstract class FragmentDocumentsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, from a subclass-supplied argument, and being final
   * it can never be reassigned.
   */
  @NonNull
  public final ConstraintLayout addContentRoot;

  @NonNull
  public final CardView addDocumentCv;

  @NonNull
  public final CardView cvRootView;

  @NonNull
  public final RelativeLayout documentTypeRoot;

  @NonNull
  public final AppCompatSpinner documentTypeSpinner;

  @NonNull
  public final TextView documentsHeaderTv;

  @NonNull
  public final RecyclerView documentsRv;

  @NonNull
  public final ImageView fileChosenIv;

  @NonNull
  public final TextView fileChosenTv;

  @NonNull
  public final RecyclerView fileUploadedRv;

  @NonNull
  public final CardView saveCv;

  @NonNull
  public final RelativeLayout spinnerRoot;

  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTxt;

  @NonNull
  public final TextView tvInvisibleError;

  @NonNull
  public final TextView uploadedFilesHeaderTv;

  @Bindable
  protected StudentDocumentList mDocumentlist;

  protected FragmentDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addContentRoot, CardView addDocumentCv, CardView cvRootView,
      RelativeLayout documentTypeRoot, AppCompatSpinner documentTypeSpinner,
      TextView documentsHeaderTv, RecyclerView documentsRv, ImageView fileChosenIv,
      TextView fileChosenTv, RecyclerView fileUploadedRv, CardView saveCv,
      RelativeLayout spinnerRoot, RelativeLayout studentNameRoot, TextView studentNameTxt,
      TextView tvInvisibleError, TextView uploadedFilesHeaderTv) {
    // _localFieldCount tells the library how many observable fields to watch; the subclasses in
    // this package pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Several arguments share a type (five TextViews, three CardViews, three RelativeLayouts), so
    // a subclass that swaps two of them still compiles but wires the wrong views.
    this.addContentRoot = addContentRoot;
    this.addDocumentCv = addDocumentCv;
    this.cvRootView = cvRootView;
    this.documentTypeRoot = documentTypeRoot;
    this.documentTypeSpinner = documentTypeSpinner;
    this.documentsHeaderTv = documentsHeaderTv;
    this.documentsRv = documentsRv;
    this.fileChosenIv = fileChosenIv;
    this.fileChosenTv = fileChosenTv;
    this.fileUploadedRv = fileUploadedRv;
    this.saveCv = saveCv;
    this.spinnerRoot = spinnerRoot;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTxt = studentNameTxt;
    this.tvInvisibleError = tvInvisibleError;
    this.uploadedFilesHeaderTv = uploadedFilesHeaderTv;
  }

  /**
   * The subclasses store the argument in mDocumentlist, and null is accepted.
   */
  public abstract void setDocumentlist(@Nullable StudentDocumentList Documentlist);

  @Nullable
  public StudentDocumentList getDocumentlist() {
    // Returns null until a list has been set.
    return mDocumentlist;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters. A null root leaves the view without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the concrete binding object is built by the
    // library for that layout.
    return ViewDataBinding.<FragmentDocumentsBinding>inflateInternal(inflater, R.layout.fragment_documents, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must add its root view to a hierarchy.
    return ViewDataBinding.<FragmentDocumentsBinding>inflateInternal(inflater, R.layout.fragment_documents, null, false, component);
  }

  public static FragmentDocumentsBinding bind(@NonNull View view) {
    // Binds an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a FragmentDocumentsBinding for
    // R.layout.fragment_documents.
    return (FragmentDocumentsBinding)bind(component, view, R.layout.fragment_documents);
  }
}
