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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;

/**
 * Binding for one lesson of a syllabus: the class heading (first row only), the lesson name
 * and the list of its topics. The adapter writes the texts itself.
 */
public abstract class CurriculumSyllabusRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final TextView lessonNameTv;

  /**
   * The binding puts no data into this list. Its adapter and contents are set from outside.
   */
  @NonNull
  public final RecyclerView lessonRv;

  /**
   * The lesson shown in the row.
   */
  @Bindable
  protected CurriculumSyllabusList.LessonList mCurriculumsyllabuslist;

  /**
   * The syllabus row watches nothing, so implementations pass 0 local fields.
   */
  protected CurriculumSyllabusRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView classNameTv, TextView lessonNameTv, RecyclerView lessonRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classNameTv = classNameTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonRv = lessonRv;
  }

  /**
   * Stores the lesson; the layout binds no expression to it.
   */
  public abstract void setCurriculumsyllabuslist(@Nullable CurriculumSyllabusList.LessonList curriculumsyllabuslist);

  /**
   * Returns only the lesson last stored. The layout itself never reads it.
   */
  @Nullable
  public CurriculumSyllabusList.LessonList getCurriculumsyllabuslist() {
    return mCurriculumsyllabuslist;
  }

  /**
   * With attachToRoot true the row is added to root. With false, root only supplies the layout
   * params.
   */
  @NonNull
  public static CurriculumSyllabusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurriculumSyllabusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<CurriculumSyllabusRowBinding>inflateInternal(inflater, R.layout.curriculum_syllabus_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the row's root are not applied until it is added to
   * one.
   */
  @NonNull
  public static CurriculumSyllabusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurriculumSyllabusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurriculumSyllabusRowBinding>inflateInternal(inflater, R.layout.curriculum_syllabus_row, null, false, component);
  }

  /**
   * For a view already inflated from curriculum_subject_row's sibling layout,
   * curriculum_syllabus_row.
   */
  public static CurriculumSyllabusRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurriculumSyllabusRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from curriculum_syllabus_row, or the cast fails.
    return (CurriculumSyllabusRowBinding)bind(component, view, R.layout.curriculum_syllabus_row);
  }
}
