package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding for one topic of a lesson: its name, an expand button shown when it has sub
 * topics, and the list of those sub topics.
 */
public abstract class SyllabusTopicListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final RecyclerView subTopicRv;

  @NonNull
  public final TextView topicNameTv;

  /**
   * The topic shown in the row.
   */
  @Bindable
  protected CurriculumSyllabusList.SyllabusTopicsList mTopiclist;

  /**
   * Only the name view is filled by the binding. The expand button and the sub topic list are left
   * to the code that holds the binding.
   */
  protected SyllabusTopicListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandIv, RecyclerView subTopicRv, TextView topicNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIv = expandIv;
    this.subTopicRv = subTopicRv;
    this.topicNameTv = topicNameTv;
  }

  /**
   * Implementations store the topic and schedule a rebind of its name.
   */
  public abstract void setTopiclist(@Nullable CurriculumSyllabusList.SyllabusTopicsList topiclist);

  /**
   * Returns null until a topic is set, and again after null is set.
   */
  @Nullable
  public CurriculumSyllabusList.SyllabusTopicsList getTopiclist() {
    return mTopiclist;
  }

  /**
   * Uses the default binding component. With a RecyclerView parent, attachToRoot must be false,
   * since the list adds the row itself.
   */
  @NonNull
  public static SyllabusTopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyllabusTopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<SyllabusTopicListRowBinding>inflateInternal(inflater, R.layout.syllabus_topic_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout attributes take effect only once the view is
   * added.
   */
  @NonNull
  public static SyllabusTopicListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SyllabusTopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SyllabusTopicListRowBinding>inflateInternal(inflater, R.layout.syllabus_topic_list_row, null, false, component);
  }

  /**
   * Reuses the binding already stored on the view, if any.
   */
  public static SyllabusTopicListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SyllabusTopicListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from syllabus_topic_list_row, or the cast fails.
    return (SyllabusTopicListRowBinding)bind(component, view, R.layout.syllabus_topic_list_row);
  }
}
