/*
 * Writes a FeesPendingChildList's fee category name and invoice month into two TextViews of a fee
 * invoice row. setVariable or setFeependingchildlist stores the model, marks bit 0x1 and requests
 * a rebind, and invalidateAll marks bit 0x2. executeBindings takes and clears the bits under the
 * lock, reads both strings and sets both views. Because the model is not observed, edits inside it
 * show only after it is set again or invalidateAll runs.
 */
package com.veltavex.parent.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

public class FeeInvoicesListRowBindingSw600dpImpl extends FeeInvoicesListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids occupy slots 3 to 19 of the 20-slot array. Slot 0 is the root, and slots 1 and
        // 2 hold the category and month views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invoice_header, 3);
        sViewsWithIds.put(R.id.invoice_data_root, 4);
        sViewsWithIds.put(R.id.serial_no_tv, 5);
        sViewsWithIds.put(R.id.invoice_amount_tv, 6);
        sViewsWithIds.put(R.id.sub_invoice_root, 7);
        sViewsWithIds.put(R.id.sub_total_root, 8);
        sViewsWithIds.put(R.id.sub_total_header, 9);
        sViewsWithIds.put(R.id.sub_total, 10);
        sViewsWithIds.put(R.id.discount_root, 11);
        sViewsWithIds.put(R.id.discount_tv, 12);
        sViewsWithIds.put(R.id.tax_root, 13);
        sViewsWithIds.put(R.id.tax_tv, 14);
        sViewsWithIds.put(R.id.paid_amount_root, 15);
        sViewsWithIds.put(R.id.paid_amount_tv, 16);
        sViewsWithIds.put(R.id.total_invoice_root, 17);
        sViewsWithIds.put(R.id.total_fee_header, 18);
        sViewsWithIds.put(R.id.total_fee_due, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeeInvoicesListRowBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 spans slots 0 to 19 and must grow if the table gains a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FeeInvoicesListRowBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since no observable is tracked, so onFieldChange has nothing
        // to handle. Each cast matches the parent constructor's parameter order, for example taxTv
        // from slot 14.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            );
        // Only these two TextViews and the root carried mapping tags, and they are reset to null
        // after capture.
        this.categoryTv.setTag(null);
        this.feeMonthTv.setTag(null);
        // The root lives in a private field because the parent class declares none for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial value with 0x2, which the 0x3 mask contains, so the
        // first pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including 0x2 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Other ids return false and leave state unchanged.
        if (15 == variableId) {
            setFeependingchildlist((com.veltavex.parent.administration.modelclasses.FeesPendingChildList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeependingchildlist(@Nullable com.veltavex.parent.administration.modelclasses.FeesPendingChildList Feependingchildlist) {
        // There is no updateRegistration here, so the model's own notifications never reach this
        // binding.
        this.mFeependingchildlist = Feependingchildlist;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so replacing the model, null included, rewrites both
            // TextViews.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered local field, every callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock keeps a bit set during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feependingchildlistFeeCategoryName = null;
        java.lang.String feependingchildlistInvoiceMonth = null;
        com.veltavex.parent.administration.modelclasses.FeesPendingChildList feependingchildlist = mFeependingchildlist;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and both views are still set to null,
                // clearing old text.
                if (feependingchildlist != null) {
                    // read feependingchildlist.invoiceMonth
                    feependingchildlistInvoiceMonth = feependingchildlist.getInvoiceMonth();
                    // read feependingchildlist.fee_category_name
                    feependingchildlistFeeCategoryName = feependingchildlist.getFee_category_name();
                }
        }
        // One mask serves both texts, so 0x1 from the setter or 0x2 from invalidateAll updates the
        // two views together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTv, feependingchildlistFeeCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeMonthTv, feependingchildlistInvoiceMonth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feependingchildlist
        flag 1 (0x2L): null
    flag mapping end*/
}
