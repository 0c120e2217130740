/*
 * Exposes the sub topic row's single name TextView and the current sub topic. Static factories
 * either inflate syllabus_sub_topic_list_row or bind to a view already inflated from it.
 * ViewDataBinding builds the concrete subclass in each case; that subclass supplies the TextView
 * and implements the abstract setter, and getSubtopiclist reads back the protected field the
 * setter writes.
 */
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
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;

/**
 * Binding for one sub topic of a syllabus topic, showing its name.
 */
public abstract class SyllabusSubTopicListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView subTopicNameTv;

  /**
   * The sub topic shown in the row.
   */
  @Bindable
  protected CurriculumSyllabusList.SyllabusSubTopicList mSubtopiclist;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0, so nothing in this
   * row is observed.
   */
  protected SyllabusSubTopicListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subTopicNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTopicNameTv = subTopicNameTv;
  }

  /**
   * Implementations store the sub topic and schedule a rebind of its name.
   */
  public abstract void setSubtopiclist(@Nullable CurriculumSyllabusList.SyllabusSubTopicList subtopiclist);

  /**
   * Null until a sub topic is set, and null again if null is passed to the setter.
   */
  @Nullable
  public CurriculumSyllabusList.SyllabusSubTopicList getSubtopiclist() {
    return mSubtopiclist;
  }

  /**
   * With attachToRoot true the row is added to root immediately; with false, root only builds the
   * row's layout parameters.
   */
  @NonNull
  public static SyllabusSubTopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyllabusSubTopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<SyllabusSubTopicListRowBinding>inflateInternal(inflater, R.layout.syllabus_sub_topic_list_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the row gets no layout parameters from its layout attributes until it is added
   * to one.
   */
  @NonNull
  public static SyllabusSubTopicListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyllabusSubTopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SyllabusSubTopicListRowBinding>inflateInternal(inflater, R.layout.syllabus_sub_topic_list_row, null, false, component);
  }

  /**
   * Same as the two-argument bind, with the default component filled in.
   */
  public static SyllabusSubTopicListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SyllabusSubTopicListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from syllabus_sub_topic_list_row, or the cast fails.
    return (SyllabusSubTopicListRowBinding)bind(component, view, R.layout.syllabus_sub_topic_list_row);
  }
}
