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
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;

/**
 * Binding for one uploaded student document, shown by its type; a tap on it opens the file.
 */
public abstract class DocumentListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView documentTypeTv;

  /**
   * The document shown in the row.
   */
  @Bindable
  protected StudentDocumentList.DocumentList mDocumentlist;

  /**
   * The implementation passes the view already mapped from the layout; _localFieldCount is how
   * many observable fields it watches.
   */
  protected DocumentListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView documentTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentTypeTv = documentTypeTv;
  }

  /**
   * Implementations store the document and schedule a rebind of its type.
   */
  public abstract void setDocumentlist(@Nullable StudentDocumentList.DocumentList documentlist);

  /**
   * Null until setDocumentlist stores a document, and again after a null one.
   */
  @Nullable
  public StudentDocumentList.DocumentList getDocumentlist() {
    return mDocumentlist;
  }

  @NonNull
  public static DocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<DocumentListRowBinding>inflateInternal(inflater, R.layout.document_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is never attached, and no parent supplies layout params for it.
    return ViewDataBinding.<DocumentListRowBinding>inflateInternal(inflater, R.layout.document_list_row, null, false, component);
  }

  public static DocumentListRowBinding bind(@NonNull View view) {
    // Uses the default binding component; the view must already be a document_list_row root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from document_list_row, or the cast fails.
    return (DocumentListRowBinding)bind(component, view, R.layout.document_list_row);
  }
}
