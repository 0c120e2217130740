/*
 * Binds one row of transfer certificate dues: three text views show a dues item's invoice number,
 * month and amount. The root, the three tagged views and the five views found by id are collected
 * into nine slots by mapBindings and handed to the base class. Setting the item or calling
 * invalidateAll raises a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then writes the three texts.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a transfer certificate due row; invoice, month and amount are bound.
 */
public class TcDueDetailsListRowBindingImpl extends TcDueDetailsListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is nothing to map for included layouts.
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 3 bound views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invoice_header, 4);
        sViewsWithIds.put(R.id.invoice_data_root, 5);
        sViewsWithIds.put(R.id.total_invoice_root, 6);
        sViewsWithIds.put(R.id.total_bus_due_header, 7);
        sViewsWithIds.put(R.id.total_bus_due, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TcDueDetailsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root, the three tagged views and the five views with ids, so the
        // array is indexed 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TcDueDetailsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. The arguments follow the base
        // constructor's parameter order, not the slot numbers, which is why slot 2 comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Slot 0 is the layout's root LinearLayout, kept here only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.busFareMonthTv.setTag(null);
        this.busfareAmountTv.setTag(null);
        this.invoiceNoTv.setTag(null);
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are shared with executeBindings, which reads and clears them under the same
        // lock. Assigning 0x2 is enough, because 0x2 alone makes executeBindings rewrite every
        // text.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the id of the item variable; for any other id the method returns false.
        if (30 == variableId) {
            setTcDueDetailsList((com.veltavex.parent.administration.modelclasses.TcDueDetailsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTcDueDetailsList(@Nullable com.veltavex.parent.administration.modelclasses.TcDueDetailsList TcDueDetailsList) {
        this.mTcDueDetailsList = TcDueDetailsList;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll, so both reasons for the rebind survive
            // until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the item property changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter called during the bind
        // raises fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.administration.modelclasses.TcDueDetailsList tcDueDetailsList = mTcDueDetailsList;
        java.lang.String tcDueDetailsListInvoiceNo = null;
        java.lang.String tcDueDetailsListBusFareMonth = null;
        java.lang.String tcDueDetailsListBusfareAmount = null;

        // Either bit selects the work. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the texts are read. After only setTcDueDetailsList they are 0x1, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all three strings null, so the texts are cleared.
                if (tcDueDetailsList != null) {
                    // read tcDueDetailsList.invoiceNo
                    tcDueDetailsListInvoiceNo = tcDueDetailsList.getInvoiceNo();
                }
                if (tcDueDetailsList != null) {
                    // read tcDueDetailsList.busFareMonth
                    tcDueDetailsListBusFareMonth = tcDueDetailsList.getBusFareMonth();
                }
                if (tcDueDetailsList != null) {
                    // read tcDueDetailsList.busfareAmount
                    tcDueDetailsListBusfareAmount = tcDueDetailsList.getBusfareAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The library adapter leaves a view alone when the new text matches what it already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceNoTv, tcDueDetailsListInvoiceNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.busFareMonthTv, tcDueDetailsListBusFareMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.busfareAmountTv, tcDueDetailsListBusfareAmount);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tcDueDetailsList
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
