/*
 * Holds the views of the assessment score screen and a score-list variable, and offers inflate and
 * bind factories that route through the data binding library with the fragment_assessment_score
 * layout id. The library's mapper chooses the concrete class from the tag on the inflated root,
 * and that class hands the constructor the views it has mapped. The constructor only stores what
 * it is given, so the argument order must match the slot order the implementation casts. The
 * variable is kept but drives no view.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.veltavex.parent.assessment.modelclass.AssessmentAllDetailsList;

/**
 * Binding for the score details screen: the student, a header card with the assessment's
 * subject, time and scores and share and download buttons, and the list of questions.
 */
public abstract class FragmentAssessmentScoreBinding extends ViewDataBinding {
  /**
   * Taken from slot 11 of the mapped views.
   */
  @NonNull
  public final RecyclerView assessmentAllDetailsRv;

  /**
   * Slot 4; slots 7 to 10 fill the subject, time, total and obtained score fields below.
   */
  @NonNull
  public final TextView assessmentHeader;

  @NonNull
  public final TextView assessmentObtainedScoreTv;

  @NonNull
  public final TextView assessmentSubjectTv;

  @NonNull
  public final TextView assessmentTimeTv;

  @NonNull
  public final TextView assessmentTotalScoreTv;

  @NonNull
  public final ImageView downloadIv;

  /**
   * Slot 3, looked up by id like every view field here.
   */
  @NonNull
  public final CardView headerRootCv;

  @NonNull
  public final ImageView shareIv;

  /**
   * Slot 1; its name text is slot 2.
   */
  @NonNull
  public final RelativeLayout studentNameRoot;

  @NonNull
  public final TextView studentNameTxt;

  /**
   * The score summary; the fragment writes its values into the header card itself.
   */
  @Bindable
  protected AssessmentAllDetailsList.ScoreDetailsList mScorelist;

  /**
   * Several arguments share the TextView type, so passing two of them in swapped order would
   * compile yet bind the wrong view to a field.
   */
  protected FragmentAssessmentScoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView assessmentAllDetailsRv, TextView assessmentHeader,
      TextView assessmentObtainedScoreTv, TextView assessmentSubjectTv, TextView assessmentTimeTv,
      TextView assessmentTotalScoreTv, ImageView downloadIv, CardView headerRootCv,
      ImageView shareIv, RelativeLayout studentNameRoot, TextView studentNameTxt) {
    // The implementation passes a local field count of 0 because nothing on this screen is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.assessmentAllDetailsRv = assessmentAllDetailsRv;
    this.assessmentHeader = assessmentHeader;
    this.assessmentObtainedScoreTv = assessmentObtainedScoreTv;
    this.assessmentSubjectTv = assessmentSubjectTv;
    this.assessmentTimeTv = assessmentTimeTv;
    this.assessmentTotalScoreTv = assessmentTotalScoreTv;
    this.downloadIv = downloadIv;
    this.headerRootCv = headerRootCv;
    this.shareIv = shareIv;
    this.studentNameRoot = studentNameRoot;
    this.studentNameTxt = studentNameTxt;
  }

  /**
   * Stores the summary; the layout binds no expression to it.
   */
  public abstract void setScorelist(@Nullable AssessmentAllDetailsList.ScoreDetailsList scorelist);

  /**
   * Returns whatever was last passed to setScorelist, or null before any call.
   */
  @Nullable
  public AssessmentAllDetailsList.ScoreDetailsList getScorelist() {
    return mScorelist;
  }

  /**
   * Uses the default component held by DataBindingUtil, which is null unless the app has set one.
   */
  @NonNull
  public static FragmentAssessmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssessmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<FragmentAssessmentScoreBinding>inflateInternal(inflater, R.layout.fragment_assessment_score, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentAssessmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssessmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach match the no-parent behavior of the one-argument inflate.
    return ViewDataBinding.<FragmentAssessmentScoreBinding>inflateInternal(inflater, R.layout.fragment_assessment_score, null, false, component);
  }

  /**
   * Wraps a view that was inflated without this class, using the default component.
   */
  public static FragmentAssessmentScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssessmentScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_assessment_score, or the cast fails.
    return (FragmentAssessmentScoreBinding)bind(component, view, R.layout.fragment_assessment_score);
  }
}
