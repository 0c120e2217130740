/*
 * Declares the typed view references and the rank list model for the rank_list_row layout, plus
 * static factories that inflate or bind that layout. The constructor sets each view field once,
 * from arguments a subclass supplies in a fixed order. setRanklist is left abstract, so the
 * subclass decides how storing a model refreshes the row. The inflate and bind overloads without a
 * component pass the default component to the ones that take one; every inflate path ends in
 * inflateInternal with the rank_list_row layout.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RankListRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout headerRoot;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView marksTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankNo;

  @NonNull
  public final TextView rankNoTv;

  @NonNull
  public final CircleImageView studentImageIv;

  @NonNull
  public final TextView studentImg;

  @NonNull
  public final TextView timeAttended;

  @NonNull
  public final TextView timeAttendedTv;

  @NonNull
  public final View view;

  /**
   * Holds the current row model; subclasses read it while binding, and getRanklist returns it,
   * which may be null.
   */
  @Bindable
  protected AssessmentRankList.RankList mRanklist;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments must come in exactly this order.
   */
  protected RankListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentRoot, LinearLayout headerRoot, TextView mark, TextView marksTv,
      TextView nameTv, TextView rankNo, TextView rankNoTv, CircleImageView studentImageIv,
      TextView studentImg, TextView timeAttended, TextView timeAttendedTv, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.headerRoot = headerRoot;
    this.mark = mark;
    this.marksTv = marksTv;
    this.nameTv = nameTv;
    this.rankNo = rankNo;
    this.rankNoTv = rankNoTv;
    this.studentImageIv = studentImageIv;
    this.studentImg = studentImg;
    this.timeAttended = timeAttended;
    this.timeAttendedTv = timeAttendedTv;
    this.view = view;
  }

  public abstract void setRanklist(@Nullable AssessmentRankList.RankList ranklist);

  @Nullable
  public AssessmentRankList.RankList getRanklist() {
    return mRanklist;
  }

  /**
   * parent supplies layout parameters and, when attachToParent is true, also receives the inflated
   * root.
   */
  @NonNull
  public static RankListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RankListRowBinding>inflateInternal(inflater, R.layout.rank_list_row, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static RankListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RankListRowBinding>inflateInternal(inflater, R.layout.rank_list_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from rank_list_row instead of inflating a new one.
   */
  public static RankListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is asked for the rank_list_row layout, and its result is cast to this type.
    return (RankListRowBinding)bind(component, view, R.layout.rank_list_row);
  }
}
