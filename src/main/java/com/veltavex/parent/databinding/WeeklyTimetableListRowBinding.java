/*
 * Declares the view references and the inflate and bind entry points for the weekly timetable row
 * layout, with a WeeklyTimetableList as its bound variable. A subclass constructor passes every
 * view, in alphabetical field order, and this constructor stores each one in a public final field.
 * Each inflate overload ends in inflateInternal with weekly_timetable_list_row; the overloads
 * without a component use DataBindingUtil's default component. setTimetableclasslist is left to
 * the subclass, and the getter reads the protected field that the subclass writes.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class WeeklyTimetableListRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomViewTimetable;

  @NonNull
  public final TextView column1;

  @NonNull
  public final RelativeLayout column2;

  @NonNull
  public final RelativeLayout column3;

  @NonNull
  public final RelativeLayout column4;

  @NonNull
  public final RelativeLayout column5;

  @NonNull
  public final RelativeLayout column6;

  @NonNull
  public final RelativeLayout column7;

  @NonNull
  public final RelativeLayout column8;

  @NonNull
  public final LinearLayout downloadLLayout;

  @NonNull
  public final RelativeLayout elementLayout;

  @NonNull
  public final TextView h1;

  @NonNull
  public final TextView h2;

  @NonNull
  public final TextView h3;

  @NonNull
  public final TextView h4;

  @NonNull
  public final TextView h5;

  @NonNull
  public final TextView h6;

  @NonNull
  public final TextView h7;

  @NonNull
  public final TextView h8;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout shareLlayout;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final TextView subjectTv2;

  @NonNull
  public final TextView subjectTv3;

  @NonNull
  public final TextView subjectTv4;

  @NonNull
  public final TextView subjectTv5;

  @NonNull
  public final TextView subjectTv6;

  @NonNull
  public final TextView subjectTv7;

  @NonNull
  public final CircleImageView teacherImg;

  @NonNull
  public final CircleImageView teacherImg2;

  @NonNull
  public final CircleImageView teacherImg3;

  @NonNull
  public final CircleImageView teacherImg4;

  @NonNull
  public final CircleImageView teacherImg5;

  @NonNull
  public final CircleImageView teacherImg6;

  @NonNull
  public final CircleImageView teacherImg7;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView teacherNameTv2;

  @NonNull
  public final TextView teacherNameTv3;

  @NonNull
  public final TextView teacherNameTv4;

  @NonNull
  public final TextView teacherNameTv5;

  @NonNull
  public final TextView teacherNameTv6;

  @NonNull
  public final TextView teacherNameTv7;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView timeTv2;

  @NonNull
  public final TextView timeTv3;

  @NonNull
  public final TextView timeTv4;

  @NonNull
  public final TextView timeTv5;

  @NonNull
  public final TextView timeTv6;

  @NonNull
  public final TextView timeTv7;

  @NonNull
  public final LinearLayout timetableRootLayout;

  @Bindable
  protected WeeklyTimetableList mTimetableclasslist;

  protected WeeklyTimetableListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomViewTimetable, TextView column1, RelativeLayout column2,
      RelativeLayout column3, RelativeLayout column4, @NonNull RelativeLayout column5,
      @NonNull RelativeLayout column6, @NonNull RelativeLayout column7,
      @NonNull RelativeLayout column8, @NonNull LinearLayout downloadLLayout,
      @NonNull RelativeLayout elementLayout, @NonNull TextView h1, @NonNull TextView h2,
      @NonNull TextView h3, @NonNull TextView h4, @NonNull TextView h5, @NonNull TextView h6,
      @NonNull TextView h7, @NonNull TextView h8, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout shareLlayout, @NonNull TextView subjectTv, @NonNull TextView subjectTv2,
      @NonNull TextView subjectTv3, @NonNull TextView subjectTv4, @NonNull TextView subjectTv5,
      @NonNull TextView subjectTv6, @NonNull TextView subjectTv7,
      @NonNull CircleImageView teacherImg, @NonNull CircleImageView teacherImg2,
      @NonNull CircleImageView teacherImg3, @NonNull CircleImageView teacherImg4,
      @NonNull CircleImageView teacherImg5, @NonNull CircleImageView teacherImg6,
      @NonNull CircleImageView teacherImg7, @NonNull TextView teacherNameTv,
      @NonNull TextView teacherNameTv2, @NonNull TextView teacherNameTv3,
      @NonNull TextView teacherNameTv4, @NonNull TextView teacherNameTv5,
      @NonNull TextView teacherNameTv6, @NonNull TextView teacherNameTv7,
      @NonNull TextView timeTv, @NonNull TextView timeTv2, @NonNull TextView timeTv3,
      @NonNull TextView timeTv4, @NonNull TextView timeTv5, @NonNull TextView timeTv6,
      @NonNull TextView timeTv7, @NonNull LinearLayout timetableRootLayout) {
    // _localFieldCount is the number of observable fields the parent tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are matched by position. Swapping two arguments of the same view type would still
    // compile but would bind the wrong views.
    this.bottomViewTimetable = bottomViewTimetable;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.column5 = column5;
    this.column6 = column6;
    this.column7 = column7;
    this.column8 = column8;
    this.downloadLLayout = downloadLLayout;
    this.elementLayout = elementLayout;
    this.h1 = h1;
    this.h2 = h2;
    this.h3 = h3;
    this.h4 = h4;
    this.h5 = h5;
    this.h6 = h6;
    this.h7 = h7;
    this.h8 = h8;
    this.headerLayout = headerLayout;
    this.shareLlayout = shareLlayout;
    this.subjectTv = subjectTv;
    this.subjectTv2 = subjectTv2;
    this.subjectTv3 = subjectTv3;
    this.subjectTv4 = subjectTv4;
    this.subjectTv5 = subjectTv5;
    this.subjectTv6 = subjectTv6;
    this.subjectTv7 = subjectTv7;
    this.teacherImg = teacherImg;
    this.teacherImg2 = teacherImg2;
    this.teacherImg3 = teacherImg3;
    this.teacherImg4 = teacherImg4;
    this.teacherImg5 = teacherImg5;
    this.teacherImg6 = teacherImg6;
    this.teacherImg7 = teacherImg7;
    this.teacherNameTv = teacherNameTv;
    this.teacherNameTv2 = teacherNameTv2;
    this.teacherNameTv3 = teacherNameTv3;
    this.teacherNameTv4 = teacherNameTv4;
    this.teacherNameTv5 = teacherNameTv5;
    this.teacherNameTv6 = teacherNameTv6;
    this.teacherNameTv7 = teacherNameTv7;
    this.timeTv = timeTv;
    this.timeTv2 = timeTv2;
    this.timeTv3 = timeTv3;
    this.timeTv4 = timeTv4;
    this.timeTv5 = timeTv5;
    this.timeTv6 = timeTv6;
    this.timeTv7 = timeTv7;
    this.timetableRootLayout = timetableRootLayout;
  }

  /**
   * The subclass stores the value without requesting a rebind.
   */
  public abstract void setTimetableclasslist(@Nullable WeeklyTimetableList timetableclasslist);

  @Nullable
  public WeeklyTimetableList getTimetableclasslist() {
    return mTimetableclasslist;
  }

  @NonNull
  public static WeeklyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeeklyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates weekly_timetable_list_row against root, attaching it only when
    // attachToRoot is true, and returns the binding typed by the generic argument.
    return ViewDataBinding.<WeeklyTimetableListRowBinding>inflateInternal(inflater, R.layout.weekly_timetable_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static WeeklyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeeklyTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are generated for the
    // root, and the caller must attach the view itself.
    return ViewDataBinding.<WeeklyTimetableListRowBinding>inflateInternal(inflater, R.layout.weekly_timetable_list_row, null, false, component);
  }

  @NonNull
  public static WeeklyTimetableListRowBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a recycled list row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeeklyTimetableListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by the layout id. The cast holds only when that id maps to this
    // binding type.
    return (WeeklyTimetableListRowBinding)bind(component, view, R.layout.weekly_timetable_list_row);
  }
}
