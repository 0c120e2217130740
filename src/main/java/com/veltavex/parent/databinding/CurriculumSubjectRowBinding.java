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
import com.veltavex.parent.academics.modelclass.CurriculumSubjectList;

/**
 * Binding for one subject of the curriculum list, showing its name.
 */
public abstract class CurriculumSubjectRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectNameTv;

  /**
   * The subject shown in the row. Its name is a bindable property, so a change to it alone
   * rebinds the name.
   */
  @Bindable
  protected CurriculumSubjectList.SubjectArrayList mCurriculumsubjectlist;

  /**
   * _localFieldCount is the number of observable objects the implementation watches. This row
   * passes 1, for the subject.
   */
  protected CurriculumSubjectRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subjectNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectNameTv = subjectNameTv;
  }

  /**
   * Implementations watch the subject and schedule a rebind of its name.
   */
  public abstract void setCurriculumsubjectlist(@Nullable CurriculumSubjectList.SubjectArrayList curriculumsubjectlist);

  /**
   * Null until a subject is set, and again after a null is set.
   */
  @Nullable
  public CurriculumSubjectList.SubjectArrayList getCurriculumsubjectlist() {
    return mCurriculumsubjectlist;
  }

  /**
   * With attachToRoot true the row is added to root. With false, root only supplies the layout
   * params for the row's root view.
   */
  @NonNull
  public static CurriculumSubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurriculumSubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<CurriculumSubjectRowBinding>inflateInternal(inflater, R.layout.curriculum_subject_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the row's root are not applied until the row is
   * added to one.
   */
  @NonNull
  public static CurriculumSubjectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurriculumSubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurriculumSubjectRowBinding>inflateInternal(inflater, R.layout.curriculum_subject_row, null, false, component);
  }

  /**
   * For a view already inflated from curriculum_subject_row by other means. The returned binding
   * then drives that view.
   */
  public static CurriculumSubjectRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurriculumSubjectRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from curriculum_subject_row, or the cast fails.
    return (CurriculumSubjectRowBinding)bind(component, view, R.layout.curriculum_subject_row);
  }
}
