/*
 * Declares the binding type for the weekly timetable layout: eight views exposed as public final
 * fields and one bindable weekly timetable variable whose setter is left to subclasses. Instances
 * come from the static methods, which either inflate fragment_weekly_timetable or bind views
 * already inflated from it; the overloads without a component argument forward DataBindingUtil's
 * default component to the deprecated ones that take it.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;

public abstract class FragmentWeeklyTimetableBinding extends ViewDataBinding {
  @NonNull
  public final CardView cdRootview;

  @NonNull
  public final ImageView dailyTimetableIv;

  @NonNull
  public final HorizontalScrollView elementLayout;

  @NonNull
  public final TextView gradeTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTxt;

  @NonNull
  public final RecyclerView timetableRv;

  /**
   * Returned by getTimetablelist; subclasses assign it in setTimetablelist.
   */
  @Bindable
  protected WeeklyTimetableList mTimetablelist;

  protected FragmentWeeklyTimetableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cdRootview, ImageView dailyTimetableIv,
      HorizontalScrollView elementLayout, TextView gradeTv, ProgressBar progressBar,
      RelativeLayout studentNameRoot, TextView studentNameTxt, RecyclerView timetableRv) {
    // _localFieldCount tells the base how many observable fields the subclass watches; the views
    // are stored as given, and the annotations declare them non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.cdRootview = cdRootview;
    this.dailyTimetableIv = dailyTimetableIv;
    this.elementLayout = elementLayout;
    this.gradeTv = gradeTv;
    this.progressBar = progressBar;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTxt = studentNameTxt;
    this.timetableRv = timetableRv;
  }

  /**
   * Each subclass decides what setting the list does, whether it only stores it or also schedules
   * a rebind.
   */
  public abstract void setTimetablelist(@Nullable WeeklyTimetableList timetablelist);

  @Nullable
  public WeeklyTimetableList getTimetablelist() {
    return mTimetablelist;
  }

  @NonNull
  public static FragmentWeeklyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeeklyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating by resource id and returning the binding for it.
    return ViewDataBinding.<FragmentWeeklyTimetableBinding>inflateInternal(inflater, R.layout.fragment_weekly_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeeklyTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeeklyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a root that belongs to no view group.
    return ViewDataBinding.<FragmentWeeklyTimetableBinding>inflateInternal(inflater, R.layout.fragment_weekly_timetable, null, false, component);
  }

  @NonNull
  public static FragmentWeeklyTimetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeeklyTimetableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from fragment_weekly_timetable, the layout id passed to bind.
    return (FragmentWeeklyTimetableBinding)bind(component, view, R.layout.fragment_weekly_timetable);
  }
}
