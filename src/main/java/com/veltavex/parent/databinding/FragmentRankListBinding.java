/*
 * Abstract binding for the fragment_rank_list layout. A subclass constructor supplies ten view
 * references and the superclass arguments, and the subclass must also implement setRanklist for
 * the bindable AssessmentRankList held in mRanklist. Every static inflate and bind overload ends
 * in a ViewDataBinding call tied to R.layout.fragment_rank_list. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.veltavex.parent.assessment.modelclass.AssessmentRankList;

public abstract class FragmentRankListBinding extends ViewDataBinding {
    @NonNull
    public final TextView assessmentHeader;
    @NonNull
    public final TextView assessmentObtainedScoreTv;
    @NonNull
    public final TextView assessmentSubject;
    @NonNull
    public final TextView assessmentSubjectTv;
    @NonNull
    public final TextView assessmentTimeTv;
    @NonNull
    public final TextView assessmentTotalScore;
    @NonNull
    public final TextView assessmentTotalScoreTv;
    @NonNull
    public final CardView headerRootCv;
    @NonNull
    public final RecyclerView rankListRv;
    @NonNull
    public final RelativeLayout subjectRoot;
    /**
     * getRanklist reads this field and nothing here writes it, so it stays null until a subclass's
     * setRanklist assigns it.
     */
    @Bindable
    protected AssessmentRankList mRanklist;

    protected FragmentRankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView assessmentHeader, TextView assessmentObtainedScoreTv,
        TextView assessmentSubject, TextView assessmentSubjectTv, TextView assessmentTimeTv,
        TextView assessmentTotalScore, TextView assessmentTotalScoreTv, CardView headerRootCv,
        RecyclerView rankListRv, RelativeLayout subjectRoot) {
        // The subclass passes its observed local field count straight through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.assessmentHeader = assessmentHeader;
        this.assessmentObtainedScoreTv = assessmentObtainedScoreTv;
        this.assessmentSubject = assessmentSubject;
        this.assessmentSubjectTv = assessmentSubjectTv;
        this.assessmentTimeTv = assessmentTimeTv;
        this.assessmentTotalScore = assessmentTotalScore;
        this.assessmentTotalScoreTv = assessmentTotalScoreTv;
        this.headerRootCv = headerRootCv;
        this.rankListRv = rankListRv;
        this.subjectRoot = subjectRoot;
    }

    /**
     * Implemented by a subclass; this class only reads the value back through getRanklist.
     */
    public abstract void setRanklist(@Nullable AssessmentRankList Ranklist);

    @Nullable
    public AssessmentRankList getRanklist() {
        return mRanklist;
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless one was registered through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; otherwise root, when
        // non-null, only supplies layout parameters.
        return ViewDataBinding.<FragmentRankListBinding>inflateInternal(inflater, R.layout.fragment_rank_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false creates the view detached and without parent layout parameters.
        return ViewDataBinding.<FragmentRankListBinding>inflateInternal(inflater, R.layout.fragment_rank_list, null, false, component);
    }

    public static FragmentRankListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRankListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding builds for this view and
        // fragment_rank_list is a FragmentRankListBinding.
        return (FragmentRankListBinding)bind(component, view, R.layout.fragment_rank_list);
    }
}
