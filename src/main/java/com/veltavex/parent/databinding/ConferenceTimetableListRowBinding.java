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
import com.veltavex.parent.communication.modelclass.CommunicationConferenceInfoList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for one period of the video-conference timetable: teacher picture, period, subject,
 * teacher name and time, and a join link that the adapter shows while the period runs.
 */
public abstract class ConferenceTimetableListRowBinding extends ViewDataBinding {
  /**
   * Found by id, not bound. The adapter decides when this link is shown.
   */
  @NonNull
  public final TextView joinNowTv;

  @NonNull
  public final TextView periodNameTv;

  @NonNull
  public final TextView subjectTv;

  /**
   * No binding expression sets this view; its image is set outside this binding.
   */
  @NonNull
  public final CircleImageView teacherIv;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * Shows the start and end time as one string.
   */
  @NonNull
  public final TextView timeTv;

  /**
   * The period shown in the row.
   */
  @Bindable
  protected CommunicationConferenceInfoList.ConferenceTimetableList mTimetablelist;

  /**
   * The implementation passes the views in already cast from its slots. _localFieldCount counts
   * the observable fields it watches.
   */
  protected ConferenceTimetableListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView joinNowTv, TextView periodNameTv, TextView subjectTv,
      CircleImageView teacherIv, TextView teacherNameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinNowTv = joinNowTv;
    this.periodNameTv = periodNameTv;
    this.subjectTv = subjectTv;
    this.teacherIv = teacherIv;
    this.teacherNameTv = teacherNameTv;
    this.timeTv = timeTv;
  }

  /**
   * Implementations store the period and schedule a rebind of its text views.
   */
  public abstract void setTimetablelist(@Nullable CommunicationConferenceInfoList.ConferenceTimetableList timetablelist);

  /**
   * Returns the period last set, or null before the first call.
   */
  @Nullable
  public CommunicationConferenceInfoList.ConferenceTimetableList getTimetablelist() {
    return mTimetablelist;
  }

  @NonNull
  public static ConferenceTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConferenceTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<ConferenceTimetableListRowBinding>inflateInternal(inflater, R.layout.conference_timetable_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ConferenceTimetableListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConferenceTimetableListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConferenceTimetableListRowBinding>inflateInternal(inflater, R.layout.conference_timetable_list_row, null, false, component);
  }

  /**
   * Binds a view that was already inflated from conference_timetable_list_row.
   */
  public static ConferenceTimetableListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConferenceTimetableListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from conference_timetable_list_row, or the cast fails.
    return (ConferenceTimetableListRowBinding)bind(component, view, R.layout.conference_timetable_list_row);
  }
}
