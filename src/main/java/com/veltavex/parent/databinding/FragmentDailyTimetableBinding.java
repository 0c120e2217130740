/*
 * Declares the views of the daily timetable layout and one bindable timetable field. Static entry
 * points either inflate fragment_daily_timetable or map an existing view, and return the
 * implementation the mapper registers for that layout. The views are fixed at construction. The
 * timetable goes in through setTimetablelist and comes back through getTimetablelist, and nothing
 * here links it to the views.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.DailyTimetableList;

/**
 * Binding for the daily timetable screen: the selected student, a date header that follows the
 * scrolled list, the list of periods and a progress bar.
 */
public abstract class FragmentDailyTimetableBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dailyTimetableRv;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The implementation shown fills this from slot 0, so it is the binding's root view as well as a
   * field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTxt;

  /**
   * The timetable response; the fragment fills the list from it itself.
   */
  @Bindable
  protected DailyTimetableList mTimetablelist;

  /**
   * Stores the six views in the order given. headerTxt and studentNameTxt share a type, so an
   * implementation that swaps them still compiles but points each field at the other view.
   */
  protected FragmentDailyTimetableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dailyTimetableRv, TextView headerTxt,
      ProgressBar progressBar, ConstraintLayout rootLayout, RelativeLayout studentNameRoot,
      TextView studentNameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyTimetableRv = dailyTimetableRv;
    this.headerTxt = headerTxt;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTxt = studentNameTxt;
  }

  /**
   * Stores the timetable; the layout binds no expression to it.
   */
  public abstract void setTimetablelist(@Nullable DailyTimetableList timetablelist);

  /**
   * Null until the setter runs, or after it is given null.
   */
  @Nullable
  public DailyTimetableList getTimetablelist() {
    return mTimetablelist;
  }

  @NonNull
  public static FragmentDailyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<FragmentDailyTimetableBinding>inflateInternal(inflater, R.layout.fragment_daily_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is unattached and its root layout params have no
    // parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyTimetableBinding>inflateInternal(inflater, R.layout.fragment_daily_timetable, null, false, component);
  }

  public static FragmentDailyTimetableBinding bind(@NonNull View view) {
    // Maps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDailyTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_daily_timetable, or the cast fails.
    return (FragmentDailyTimetableBinding)bind(component, view, R.layout.fragment_daily_timetable);
  }
}
