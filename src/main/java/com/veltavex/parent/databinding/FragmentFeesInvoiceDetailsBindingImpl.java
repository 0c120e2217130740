/*
 * Maps the NestedScrollView root and twenty-one views found by id into twenty-two slots, and hands
 * them, cast to their types, to the parent constructor. In this class only invalidateAll requests
 * a rebind, and the constructor calls it once. setVariable routes id 34 to the invoice setter.
 * executeBindings only clears the dirty mask, so hasPendingBindings turns false after the first
 * pass.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for the invoice details screen. The fragment writes every value itself, so
 * all views are found by id and the invoice variable is only stored.
 */
public class FragmentFeesInvoiceDetailsBindingImpl extends FragmentFeesInvoiceDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the views found by id start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot is fixed here, and the parent constructor call below reads the same
        // numbers, so moving one means changing both.
        sViewsWithIds.put(R.id.student_name_root, 1);
        sViewsWithIds.put(R.id.student_name_tv, 2);
        sViewsWithIds.put(R.id.invoice_details_cv, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.school_logo_iv, 5);
        sViewsWithIds.put(R.id.student_name_header, 6);
        sViewsWithIds.put(R.id.studt_name_tv, 7);
        sViewsWithIds.put(R.id.student_class_header, 8);
        sViewsWithIds.put(R.id.student_class_tv, 9);
        sViewsWithIds.put(R.id.invoice_no_header, 10);
        sViewsWithIds.put(R.id.invoice_no_tv, 11);
        sViewsWithIds.put(R.id.invoice_date_header, 12);
        sViewsWithIds.put(R.id.invoice_date_tv, 13);
        sViewsWithIds.put(R.id.txn_details_root, 14);
        sViewsWithIds.put(R.id.txn_no_header, 15);
        sViewsWithIds.put(R.id.txn_no_tv, 16);
        sViewsWithIds.put(R.id.payment_mode_header, 17);
        sViewsWithIds.put(R.id.payment_mode_tv, 18);
        sViewsWithIds.put(R.id.invoice_details_rv, 19);
        sViewsWithIds.put(R.id.print_btn, 20);
        sViewsWithIds.put(R.id.pay_now_btn, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentFeesInvoiceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 id slots; the count must be one more than the highest slot,
        // 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentFeesInvoiceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the header
        // card from slot 4 comes first and slot 12 second. Many arguments share the TextView type,
        // so a swap would compile but wire the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root gets its own field only so its tag can be cleared; it is not passed to the
        // parent.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones start value, so a pass is pending from construction
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including right after construction and before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the one variable id this layout accepts; any other id returns false. A value that
        // is not a FeesPendingChildList fails the cast.
        if (34 == variableId) {
            setFeesinvoicedetails((com.veltavex.parent.administration.modelclasses.FeesPendingChildList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeesinvoicedetails(@Nullable com.veltavex.parent.administration.modelclasses.FeesPendingChildList Feesinvoicedetails) {
        // No expression of this layout reads the variable, so it is only kept for getters.
        this.mFeesinvoicedetails = Feesinvoicedetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock is the whole pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feesinvoicedetails
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
