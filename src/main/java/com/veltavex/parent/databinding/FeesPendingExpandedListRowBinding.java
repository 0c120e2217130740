/*
 * Holds typed handles for the pending-fee expanded row views and the bound FeesPendingChildList,
 * and offers static factories that inflate or bind R.layout.fees_pending_expanded_list_row.
 * Concrete subclasses pass in the views taken from their slot arrays through the protected
 * constructor and implement the setter, which writes mFeespendingchildlist and schedules a rebind.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call the ViewDataBinding helpers.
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

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;

public abstract class FeesPendingExpandedListRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dueDateText;
    @NonNull
    public final RelativeLayout feesRowLLayout;
    @NonNull
    public final CardView headerCv;
    @NonNull
    public final TextView purposeText;
    @Bindable
    protected FeesPendingChildList mFeespendingchildlist;

    /**
     * Stores the views supplied by the subclass. The local field count goes to ViewDataBinding for
     * its observed-field bookkeeping.
     */
    protected FeesPendingExpandedListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amountText
            , TextView dueDateText
            , RelativeLayout feesRowLLayout
            , CardView headerCv
            , TextView purposeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.dueDateText = dueDateText;
        this.feesRowLLayout = feesRowLLayout;
        this.headerCv = headerCv;
        this.purposeText = purposeText;
    }

    public abstract void setFeespendingchildlist(@Nullable FeesPendingChildList Feespendingchildlist);

    /**
     * Returns the last list set, or null before any setter call.
     */
    @Nullable
    public FeesPendingChildList getFeespendingchildlist() {
        return mFeespendingchildlist;
    }

    @NonNull
    public static FeesPendingExpandedListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeesPendingExpandedListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params for the inflated view; when attachToRoot is true the view is
        // also added to root.
        return ViewDataBinding.<FeesPendingExpandedListRowBinding>inflateInternal(inflater, R.layout.fees_pending_expanded_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeesPendingExpandedListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeesPendingExpandedListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<FeesPendingExpandedListRowBinding>inflateInternal(inflater, R.layout.fees_pending_expanded_list_row, null, false, bindingComponent);
    }

    @NonNull
    public static FeesPendingExpandedListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeesPendingExpandedListRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view already inflated from this layout and returns the binding linked to that
        // view.
        return (FeesPendingExpandedListRowBinding) bind(bindingComponent, view, R.layout.fees_pending_expanded_list_row);
    }
}
