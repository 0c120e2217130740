/*
 * Fills one expanded pending-fee row from a FeesPendingChildList: purposeText gets the category
 * name, amountText the item amount as a decimal string, and dueDateText the due date formatted
 * through the due_on string resource. The constructor turns the inflated tree into a 5-slot array,
 * gives the slots to the base class and calls invalidateAll to queue a first bind. Setting the
 * list raises bit 0x1 and requests a rebind. executeBindings swaps the flags to zero under the
 * lock and, if any bit in 0x3 was set, rebuilds all three texts.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;

public class FeesPendingExpandedListRowBindingSw600dpImpl extends FeesPendingExpandedListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // headerCv is the only view found by id, at slot 4. The root at slot 0 and the text views
        // in slots 1 to 3 are located by binding tags.
        sViewsWithIds.put(R.id.header_cv, 4);
    }

    /**
     * 0x1 records a new list and 0x2 an invalidate; -1 has every bit set, so a bind is pending
     * from the start.
     */
    private long mDirtyFlags = -1L;

    public FeesPendingExpandedListRowBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
                                                        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeesPendingExpandedListRowBindingSw600dpImpl(DataBindingComponent bindingComponent,
                                                         View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (CardView) bindings[4]
                , (TextView) bindings[1]
        );
        // Only the tag-located views have their binding tags cleared; the header card was found by
        // id.
        this.amountText.setTag(null);
        this.dueDateText.setTag(null);
        this.feesRowLLayout.setTag(null);
        this.purposeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, which the 0x3 mask still catches, so every text is
     * recomputed.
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
        // Variable id 9 is the only one handled; others return false without side effects.
        if (9 == variableId) {
            setFeespendingchildlist((FeesPendingChildList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeespendingchildlist(@Nullable FeesPendingChildList Feespendingchildlist) {
        // The new list, possibly null, is stored before the dirty bit is raised, so the next pass
        // reads it.
        this.mFeespendingchildlist = Feespendingchildlist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 nothing is observed, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock keeps a concurrent setter's bit
        // for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feespendingchildlistInvoiceItemDueDate = null;
        double feespendingchildlistInvoiceItemAmount = 0.0;
        java.lang.String feespendingchildlistFeeCategoryName = null;
        FeesPendingChildList feespendingchildlist = mFeespendingchildlist;
        java.lang.String amountTextAndroidStringDouble = null;
        java.lang.String dueDateTextResourcesGetStringDueOnJavaLangStringFeespendingchildlistInvoiceItemDueDate = null;
        java.lang.Double feespendingchildlistInvoiceItemAmountJavaLangObjectNull = null;

        // The format and unbox steps in this block run even for a null list: due_on gets a null
        // argument, and the amount unboxes to 0.0 and prints as "0.0". A value of 250.75 prints as
        // "250.75", and 10000000.0 prints as "1.0E7".
        if ((dirtyFlags & 0x3L) != 0) {
            // A null list leaves all three read values null.
            if (feespendingchildlist != null) {
                // read feespendingchildlist.invoice_item_due_date
                feespendingchildlistInvoiceItemDueDate = feespendingchildlist.getInvoice_item_due_date();
                // read feespendingchildlist.fee_category_name
                feespendingchildlistFeeCategoryName = feespendingchildlist.getFee_category_name();
                // read feespendingchildlist.invoice_item_amount
                feespendingchildlistInvoiceItemAmountJavaLangObjectNull = feespendingchildlist.getInvoice_item_amount();
            }


            // read dueDateText.getResources().getString(R.string.due_on, feespendingchildlist.invoice_item_due_date)
            dueDateTextResourcesGetStringDueOnJavaLangStringFeespendingchildlistInvoiceItemDueDate = dueDateText.getResources().getString(R.string.due_on, feespendingchildlistInvoiceItemDueDate);


            // read safeUnbox(feespendingchildlist.invoice_item_amount)
            feespendingchildlistInvoiceItemAmount = androidx.databinding.ViewDataBinding.safeUnbox(feespendingchildlistInvoiceItemAmountJavaLangObjectNull);


            // read java.lang.Double.toString(safeUnbox(feespendingchildlist.invoice_item_amount))
            amountTextAndroidStringDouble = java.lang.Double.toString(feespendingchildlistInvoiceItemAmount);
        }
        // Uses the same 0x3 guard as the read block, so either flag rewrites all three views.
        // TextViewBindingAdapter.setText leaves a view alone when its text is already equal.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountTextAndroidStringDouble);
            TextViewBindingAdapter.setText(this.dueDateText, dueDateTextResourcesGetStringDueOnJavaLangStringFeespendingchildlistInvoiceItemDueDate);
            TextViewBindingAdapter.setText(this.purposeText, feespendingchildlistFeeCategoryName);
        }
    }
}
