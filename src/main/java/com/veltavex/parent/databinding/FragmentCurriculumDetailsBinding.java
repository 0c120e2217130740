/*
 * Declares typed handles for the lesson details views and one bindable lesson field, and leaves to
 * the implementation how the lesson reaches the views. Every static inflate and bind entry point
 * ends in ViewDataBinding, which inflates or maps fragment_curriculum_details and returns
 * whichever implementation the mapper registers for that layout. Callers then pass a lesson to
 * setCurriculumdetails and read it back through getCurriculumdetails.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;

/**
 * Binding for a lesson's details: the selected student, the lesson name and its
 * description.
 */
public abstract class FragmentCurriculumDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView lessonDescriptionTv;

  @NonNull
  public final TextView lessonNameTv;

  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTxt;

  /**
   * The lesson whose name and description are shown.
   */
  @Bindable
  protected CurriculumSyllabusList.LessonList mCurriculumdetails;

  /**
   * Only stores the four views the implementation located. _localFieldCount tells the base class
   * how many observable fields the subclass watches; the implementation shown passes 0.
   */
  protected FragmentCurriculumDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lessonDescriptionTv, TextView lessonNameTv,
      RelativeLayout studentNameRoot, TextView studentNameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonDescriptionTv = lessonDescriptionTv;
    this.lessonNameTv = lessonNameTv;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTxt = studentNameTxt;
  }

  /**
   * Implementations store the lesson and schedule a rebind of its name and description.
   */
  public abstract void setCurriculumdetails(@Nullable CurriculumSyllabusList.LessonList curriculumdetails);

  /**
   * Returns the last lesson given to the setter, or null before any call or after a null one.
   */
  @Nullable
  public CurriculumSyllabusList.LessonList getCurriculumdetails() {
    return mCurriculumdetails;
  }

  @NonNull
  public static FragmentCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which is null unless the app installed one. With
    // attachToRoot true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<FragmentCurriculumDetailsBinding>inflateInternal(inflater, R.layout.fragment_curriculum_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against one and the view comes
    // back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurriculumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCurriculumDetailsBinding>inflateInternal(inflater, R.layout.fragment_curriculum_details, null, false, component);
  }

  public static FragmentCurriculumDetailsBinding bind(@NonNull View view) {
    // Maps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurriculumDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_curriculum_details, or the cast fails.
    return (FragmentCurriculumDetailsBinding)bind(component, view, R.layout.fragment_curriculum_details);
  }
}
