/*
 * Holds typed handles for the assessment result fragment layout (the result RecyclerView, the
 * student-name container and its text view) plus a bindable AssessmentResultList. It offers static
 * inflate and bind factories for R.layout.fragment_assessment_result. A subclass fills the view
 * fields through the protected constructor and implements setResultlist. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;

public abstract class FragmentAssessmentResultBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView resultListRv;
    @NonNull
    public final RelativeLayout studentNameRoot;
    @NonNull
    public final TextView studentNameTxt;
    /**
     * Read through getResultlist; null until a subclass setter writes it.
     */
    @Bindable
    protected AssessmentResultList mResultlist;

    /**
     * Keeps the view references passed by the subclass; the count goes to ViewDataBinding for
     * observed-field bookkeeping.
     */
    protected FragmentAssessmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView resultListRv
            , RelativeLayout studentNameRoot
            , TextView studentNameTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultListRv = resultListRv;
        this.studentNameRoot = studentNameRoot;
        this.studentNameTxt = studentNameTxt;
    }

    public abstract void setResultlist(@Nullable AssessmentResultList Resultlist);

    @Nullable
    public AssessmentResultList getResultlist() {
        return mResultlist;
    }

    @NonNull
    public static FragmentAssessmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssessmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params for the inflated view; when attachToRoot is true the view is
        // also added to root.
        return ViewDataBinding.<FragmentAssessmentResultBinding>inflateInternal(inflater, R.layout.fragment_assessment_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAssessmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssessmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply.
        return ViewDataBinding.<FragmentAssessmentResultBinding>inflateInternal(inflater, R.layout.fragment_assessment_result, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAssessmentResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssessmentResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from this layout.
        return (FragmentAssessmentResultBinding) bind(bindingComponent, view, R.layout.fragment_assessment_result);
    }
}
