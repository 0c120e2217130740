/*
 * Binds one fee invoice row: a FeesPendingChildList supplies the fee category name and invoice
 * month for two text views, and the other views are only looked up and handed to the base binding.
 * The constructor maps the inflated tree into a 20-slot array, passes the slots to the superclass
 * and calls invalidateAll so a first bind is queued. setVariable or setFeependingchildlist stores
 * the list, raises a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the object lock and copies the two strings into the views.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;

public class FeeInvoicesListRowBindingSw720dpImpl extends FeeInvoicesListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0, 1 and 2 are missing because the
        // root and the two text views with bound text are found through their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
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
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new list and 0x2 a full invalidate; starting at -1 sets every bit, so work
     * is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FeeInvoicesListRowBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent,
                                                View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FeeInvoicesListRowBindingSw720dpImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the first is slot 1 and
        // the second, a LinearLayout, is slot 11. A local field count of 0 means no observable
        // objects are tracked.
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
        // Clears the binding tags only on the views that were found by tag, so they are not
        // matched again as binding markers.
        this.categoryTv.setTag(null);
        this.feeMonthTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, which lies inside the 0x3 mask, so the next pass rewrites
     * both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setFeependingchildlist((FeesPendingChildList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before bit 0x1 is raised, so the next executeBindings reads the new
     * list. A null list is allowed and blanks both views.
     */
    @Override
    public void setFeependingchildlist(@Nullable FeesPendingChildList Feependingchildlist) {
        this.mFeependingchildlist = Feependingchildlist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps the bit from a setter call that
        // arrives mid-bind for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feependingchildlistInvoiceMonth = null;
        java.lang.String feependingchildlistFeeCategoryName = null;
        FeesPendingChildList feependingchildlist = mFeependingchildlist;

        // Either bit triggers a reread: flags 0x2 from invalidateAll give 0x2 & 0x3 = 0x2, which
        // is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no list, both strings stay null.
            if (feependingchildlist != null) {
                // read feependingchildlist.invoice_month
                feependingchildlistInvoiceMonth = feependingchildlist.getInvoiceMonth();
                // read feependingchildlist.fee_category_name
                feependingchildlistFeeCategoryName = feependingchildlist.getFee_category_name();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.categoryTv, feependingchildlistFeeCategoryName);
            TextViewBindingAdapter.setText(this.feeMonthTv, feependingchildlistInvoiceMonth);
        }
    }
}
