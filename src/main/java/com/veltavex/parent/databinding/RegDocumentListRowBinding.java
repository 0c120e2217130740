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
import com.veltavex.parent.administration.modelclasses.RegDocumentList;

/**
 * Binding for one document of a registration, shown by its type; a tap on it opens the file.
 */
public abstract class RegDocumentListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView documentTypeTv;

  /**
   * The document shown in the row.
   */
  @Bindable
  protected RegDocumentList mDocumentlist;

  /**
   * The implementation passes in the one view. _localFieldCount is the number of observable fields
   * tracked.
   */
  protected RegDocumentListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView documentTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentTypeTv = documentTypeTv;
  }

  /**
   * Implementations store the document and schedule a rebind of its type.
   */
  public abstract void setDocumentlist(@Nullable RegDocumentList documentlist);

  /**
   * Returns the last stored document, or null before one is set.
   */
  @Nullable
  public RegDocumentList getDocumentlist() {
    return mDocumentlist;
  }

  /**
   * Passing the parent with attachToRoot false applies the row's layout_ attributes without adding
   * the row to that parent.
   */
  @NonNull
  public static RegDocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegDocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<RegDocumentListRowBinding>inflateInternal(inflater, R.layout.reg_document_list_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the row's layout_ attributes are ignored.
   */
  @NonNull
  public static RegDocumentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegDocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegDocumentListRowBinding>inflateInternal(inflater, R.layout.reg_document_list_row, null, false, component);
  }

  /**
   * The view must already be inflated from reg_document_list_row.
   */
  public static RegDocumentListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegDocumentListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from reg_document_list_row, or the cast fails.
    return (RegDocumentListRowBinding)bind(component, view, R.layout.reg_document_list_row);
  }
}
