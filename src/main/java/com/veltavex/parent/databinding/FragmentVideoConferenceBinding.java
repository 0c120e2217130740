/*
 * Declares the binding type for the video conference layout: five views as public final fields and
 * one bindable conference list variable whose setter subclasses supply. The static inflate methods
 * create the views from the layout resource, and bind attaches to views already inflated from it;
 * overloads without a component argument pass DataBindingUtil's default component.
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
import com.veltavex.parent.communication.modelclass.CommunicationConferenceInfoList;

public abstract class FragmentVideoConferenceBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTxt;

  @NonNull
  public final RecyclerView timetableRv;

  /**
   * Read back through getVideoCn; subclasses store it in setVideoCn.
   */
  @Bindable
  protected CommunicationConferenceInfoList mVideoCn;

  protected FragmentVideoConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ConstraintLayout rootLayout, RelativeLayout studentNameRoot,
      TextView studentNameTxt, RecyclerView timetableRv) {
    // _localFieldCount tells the base how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTxt = studentNameTxt;
    this.timetableRv = timetableRv;
  }

  public abstract void setVideoCn(@Nullable CommunicationConferenceInfoList videoCn);

  @Nullable
  public CommunicationConferenceInfoList getVideoCn() {
    return mVideoCn;
  }

  @NonNull
  public static FragmentVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to build layout parameters and the new view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoConferenceBinding>inflateInternal(inflater, R.layout.fragment_video_conference, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is not added to any view group.
    return ViewDataBinding.<FragmentVideoConferenceBinding>inflateInternal(inflater, R.layout.fragment_video_conference, null, false, component);
  }

  @NonNull
  public static FragmentVideoConferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoConferenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having come from fragment_video_conference, the layout id passed to
    // bind.
    return (FragmentVideoConferenceBinding)bind(component, view, R.layout.fragment_video_conference);
  }
}
