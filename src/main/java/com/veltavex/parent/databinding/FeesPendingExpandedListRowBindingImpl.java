/*
 * Binds a FeesPendingChildList to one expanded pending-fee row: the category name goes to
 * purposeText, the item amount as a decimal string to amountText, and the due date through the
 * due_on string resource to dueDateText. The constructor maps a 5-slot view array, hands the slots
 * to the base class and queues a first bind with invalidateAll. The setter raises dirty bit 0x1
 * and requests a rebind. executeBindings takes and clears the bits under the lock, and when any
 * bit in 0x3 is set it recomputes all three texts from the current list.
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

public class FeesPendingExpandedListRowBindingImpl extends FeesPendingExpandedListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header card, slot 4, is found by id. Slots 0 to 3 (the root RelativeLayout and
        // the three text views) come from binding tags.
        sViewsWithIds.put(R.id.header_cv, 4);
    }

    /**
     * 0x1 marks a new list and 0x2 a full invalidate; -1 starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public FeesPendingExpandedListRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeesPendingExpandedListRowBindingImpl(DataBindingComponent bindingComponent,
                                                  View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (CardView) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears binding tags only on the views that were found by tag; headerCv was found by id.
        this.amountText.setTag(null);
        this.dueDateText.setTag(null);
        this.feesRowLLayout.setTag(null);
        this.purposeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, which is inside the 0x3 mask, so the next pass rewrites every
     * text.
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
        // Only variable id 9 is accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setFeespendingchildlist((FeesPendingChildList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeespendingchildlist(@Nullable FeesPendingChildList Feespendingchildlist) {
        // The field is written before the dirty bit, so the next bind sees the new list. A null
        // list is allowed.
        this.mFeespendingchildlist = Feespendingchildlist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps the bit from a concurrent setter
        // for the next pass.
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

        // In this block due_on is formatted even when the list is null, with a null argument.
        // safeUnbox turns a null amount into 0.0, so amountText shows "0.0". Double.toString
        // prints 1500.0 as "1500.0" and 12345678.0 as "1.2345678E7".
        if ((dirtyFlags & 0x3L) != 0) {
            // With no list, the date, name and boxed amount all stay null.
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
        // Uses the same mask as the read step, so after invalidateAll (0x2) or a new list (0x1)
        // all three views are written. TextViewBindingAdapter.setText skips a view whose text is
        // already equal.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountTextAndroidStringDouble);
            TextViewBindingAdapter.setText(this.dueDateText, dueDateTextResourcesGetStringDueOnJavaLangStringFeespendingchildlistInvoiceItemDueDate);
            TextViewBindingAdapter.setText(this.purposeText, feespendingchildlistFeeCategoryName);
        }
    }
}
