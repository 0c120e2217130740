/*
 * Declares the view handles and the bindable question model for the assessment test list row
 * layout, and the static entry points that create or attach a binding for it. Twenty-three views
 * are held as final public fields, grouped into a multi-selection section, a text-entry section,
 * an associate section with two option lists, and an order section, plus a header and an
 * instruction text. A concrete subclass receives these views from its constructor and implements
 * the setter that stores the model and drives rebinding. Each inflate or bind overload without a
 * component argument delegates to its counterpart with the default component from DataBindingUtil.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentTestList;

/**
 * Callers use the public view fields directly; they are set once in the constructor and never
 * reassigned.
 */
public abstract class AssessmentTestListRowBinding extends ViewDataBinding {
    /**
     * Multi-selection section: a container, two WebViews, an image and a RecyclerView for choice
     * options.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout associateLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView associateOptionsRv;
    /**
     * Second option list of the associate section, alongside associateOptionsRv.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView associateOptionsRv2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mcqOptionsRv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout multiSelectionLayout;
    @NonNull
    public final android.widget.LinearLayout optionsRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout orderLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView orderOptionsRv;
    @NonNull
    public final android.widget.ImageView questionAssociateIv;
    @NonNull
    public final android.webkit.WebView questionAssociateWebview1;
    @NonNull
    public final android.webkit.WebView questionAssociateWebview2;
    @NonNull
    public final android.widget.ImageView questionEntryIv;
    @NonNull
    public final android.widget.TextView questionHeader;
    @NonNull
    public final android.widget.TextView questionInstructionTv;
    @NonNull
    public final android.widget.ImageView questionOrderIv;
    @NonNull
    public final android.webkit.WebView questionOrderWebview1;
    @NonNull
    public final android.webkit.WebView questionOrderWebview2;
    @NonNull
    public final android.widget.ImageView questionSelectionIv;
    @NonNull
    public final android.webkit.WebView questionSelectionWebview1;
    @NonNull
    public final android.webkit.WebView questionSelectionWebview2;
    /**
     * Text-entry section: a container, an image, a WebView and a save button.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout textEntryLayout;
    @NonNull
    public final android.widget.Button textEntrySaveBtn;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Holds the model last passed to the setter; the getter exposes it, and it stays null until a
     * model is set.
     */
    @Bindable
    protected AssessmentTestList mAssessmenttestlist;

    /**
     * The subclass passes each view cast from its mapped slot, in this parameter order, along with
     * the count of observed fields it tracks.
     */
    protected AssessmentTestListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout associateLayout
        , androidx.recyclerview.widget.RecyclerView associateOptionsRv
        , androidx.recyclerview.widget.RecyclerView associateOptionsRv2
        , androidx.recyclerview.widget.RecyclerView mcqOptionsRv
        , androidx.constraintlayout.widget.ConstraintLayout multiSelectionLayout
        , android.widget.LinearLayout optionsRoot
        , androidx.constraintlayout.widget.ConstraintLayout orderLayout
        , androidx.recyclerview.widget.RecyclerView orderOptionsRv
        , android.widget.ImageView questionAssociateIv
        , android.webkit.WebView questionAssociateWebview1
        , android.webkit.WebView questionAssociateWebview2
        , android.widget.ImageView questionEntryIv
        , android.widget.TextView questionHeader
        , android.widget.TextView questionInstructionTv
        , android.widget.ImageView questionOrderIv
        , android.webkit.WebView questionOrderWebview1
        , android.webkit.WebView questionOrderWebview2
        , android.widget.ImageView questionSelectionIv
        , android.webkit.WebView questionSelectionWebview1
        , android.webkit.WebView questionSelectionWebview2
        , androidx.constraintlayout.widget.ConstraintLayout textEntryLayout
        , android.widget.Button textEntrySaveBtn
        , android.webkit.WebView webView
    ) {
        // The base class needs the component, root and field count before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.associateLayout = associateLayout;
        this.associateOptionsRv = associateOptionsRv;
        this.associateOptionsRv2 = associateOptionsRv2;
        this.mcqOptionsRv = mcqOptionsRv;
        this.multiSelectionLayout = multiSelectionLayout;
        this.optionsRoot = optionsRoot;
        this.orderLayout = orderLayout;
        this.orderOptionsRv = orderOptionsRv;
        this.questionAssociateIv = questionAssociateIv;
        this.questionAssociateWebview1 = questionAssociateWebview1;
        this.questionAssociateWebview2 = questionAssociateWebview2;
        this.questionEntryIv = questionEntryIv;
        this.questionHeader = questionHeader;
        this.questionInstructionTv = questionInstructionTv;
        this.questionOrderIv = questionOrderIv;
        this.questionOrderWebview1 = questionOrderWebview1;
        this.questionOrderWebview2 = questionOrderWebview2;
        this.questionSelectionIv = questionSelectionIv;
        this.questionSelectionWebview1 = questionSelectionWebview1;
        this.questionSelectionWebview2 = questionSelectionWebview2;
        this.textEntryLayout = textEntryLayout;
        this.textEntrySaveBtn = textEntrySaveBtn;
        this.webView = webView;
    }

    /**
     * Implementations decide how the model is stored and whether a rebind follows; the shown
     * implementation also registers it for change callbacks.
     */
    public abstract void setAssessmenttestlist(@Nullable AssessmentTestList Assessmenttestlist);

    @Nullable
    public AssessmentTestList getAssessmenttestlist() {
        return mAssessmenttestlist;
    }

    @NonNull
    public static AssessmentTestListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so no component object has to be supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AssessmentTestListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the assessment_test_list_row layout; root and attachToRoot behave as in
        // LayoutInflater, so with attachToRoot false a non-null root only supplies layout
        // parameters.
        return ViewDataBinding.<AssessmentTestListRowBinding>inflateInternal(inflater, R.layout.assessment_test_list_row, root, attachToRoot, component);
    }
    @NonNull
    public static AssessmentTestListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AssessmentTestListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the inflated view gets no parent layout parameters and
        // must be added by the caller.
        return ViewDataBinding.<AssessmentTestListRowBinding>inflateInternal(inflater, R.layout.assessment_test_list_row, null, false, component);
    }
    @NonNull
    public static AssessmentTestListRowBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AssessmentTestListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the binding created matches assessment_test_list_row; the result
        // is cast to this type.
        return (AssessmentTestListRowBinding)bind(component, view, R.layout.assessment_test_list_row);
    }
}
