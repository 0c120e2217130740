/*
 * Declares the views of a daily timetable row and the period it shows, and builds a binding either
 * by inflating daily_timetable_list_row or by wrapping a view that is already inflated. Each
 * factory without a component passes DataBindingUtil's default component on to its deprecated
 * overload. The view fields are set once in the constructor, and the period is reached through
 * setTimetablelist and getTimetablelist.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.DailyTimetableList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for one period of the day's timetable: a content panel with teacher, period,
 * subject and time, or a break panel that the adapter shows for break periods.
 */
public abstract class DailyTimetableListRowBinding extends ViewDataBinding {
  /**
   * Neither this panel nor contentCl is bound by this class, so their visibility is left to
   * whoever holds the binding.
   */
  @NonNull
  public final RelativeLayout breakRl;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView periodNameTv;

  @NonNull
  public final TextView subjectTv;

  /**
   * A circular image view from the hdodenhof library; no expression of this binding sets its
   * image.
   */
  @NonNull
  public final CircleImageView teacherIv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * The period shown in the row.
   */
  @Bindable
  protected DailyTimetableList.DailyTbList mTimetablelist;

  protected DailyTimetableListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout breakRl, ConstraintLayout contentCl,
      TextView periodNameTv, TextView subjectTv, CircleImageView teacherIv, TextView teacherNameTv,
      TextView timeTv) {
    // The base constructor runs before the fields below are assigned, so the view fields are still
    // null while super runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.breakRl = breakRl;
    this.contentCl = contentCl;
    this.periodNameTv = periodNameTv;
    this.subjectTv = subjectTv;
    this.teacherIv = teacherIv;
    this.teacherNameTv = teacherNameTv;
    this.timeTv = timeTv;
  }

  /**
   * Implementations store the period and schedule a rebind of its text views.
   */
  public abstract void setTimetablelist(@Nullable DailyTimetableList.DailyTbList timetablelist);

  @Nullable
  public DailyTimetableList.DailyTbList getTimetablelist() {
    // Returns the period last stored by setTimetablelist, or null before the first call.
    return mTimetablelist;
  }

  @NonNull
  public static DailyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root. Rows that a RecyclerView adds later
    // must pass false, and root then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<DailyTimetableListRowBinding>inflateInternal(inflater, R.layout.daily_timetable_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static DailyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the row unattached.
    return ViewDataBinding.<DailyTimetableListRowBinding>inflateInternal(inflater, R.layout.daily_timetable_list_row, null, false, component);
  }

  public static DailyTimetableListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyTimetableListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from daily_timetable_list_row, or the cast fails.
    return (DailyTimetableListRowBinding)bind(component, view, R.layout.daily_timetable_list_row);
  }
}
