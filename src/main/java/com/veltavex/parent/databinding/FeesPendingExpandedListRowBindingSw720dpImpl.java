/*
 * Shows a FeesPendingChildList in one expanded pending-fee row: category name in purposeText, the
 * item amount as a decimal string in amountText, and the due date, formatted through the due_on
 * resource, in dueDateText. The constructor maps a 5-slot array from the inflated tree, passes the
 * slots to the base class and queues the first bind with invalidateAll. Setting the list raises
 * bit 0x1 and requests a rebind. executeBindings atomically takes and clears the flags, and when
 * any bit in 0x3 is set it recomputes the three texts.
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

public class FeesPendingExpandedListRowBindingSw720dpImpl extends FeesPendingExpandedListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4, the header card, is the only view located by id. Slots 0 to 3 (the root
        // RelativeLayout and three text views) are located through binding tags.
        sViewsWithIds.put(R.id.header_cv, 4);
    }

    /**
     * Bit 0x1 means a new list and 0x2 an invalidate; the initial -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public FeesPendingExpandedListRowBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent,
                                                        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeesPendingExpandedListRowBindingSw720dpImpl(DataBindingComponent bindingComponent,
                                                         View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (CardView) bindings[4]
                , (TextView) bindings[1]
        );
        // Binding tags are cleared only on views found by tag; headerCv was mapped by id and keeps
        // its tag.
        this.amountText.setTag(null);
        this.dueDateText.setTag(null);
        this.feesRowLLayout.setTag(null);
        this.purposeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flags become 0x2, inside the 0x3 mask, so every text is rebuilt on the next pass.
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
        // Handles variable id 9 only; any other id returns false.
        if (9 == variableId) {
            setFeespendingchildlist((FeesPendingChildList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeespendingchildlist(@Nullable FeesPendingChildList Feespendingchildlist) {
        // Writes the list, null allowed, before raising bit 0x1, so the next executeBindings reads
        // the new value.
        this.mFeespendingchildlist = Feespendingchildlist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * No observable fields exist for this binding, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step keeps a setter's bit that arrives
        // during the pass.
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

        // These steps run for a null list too: due_on is formatted with a null argument, and the
        // amount unboxes to 0.0, shown as "0.0". For example 980.5 becomes "980.5", while
        // 20000000.0 becomes "2.0E7".
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a list, the due date, category name and boxed amount all remain null.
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
        // Shares the 0x3 guard with the read block, so a new list or an invalidate rewrites all
        // three views. TextViewBindingAdapter.setText skips views whose text already matches.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountTextAndroidStringDouble);
            TextViewBindingAdapter.setText(this.dueDateText, dueDateTextResourcesGetStringDueOnJavaLangStringFeespendingchildlistInvoiceItemDueDate);
            TextViewBindingAdapter.setText(this.purposeText, feespendingchildlistFeeCategoryName);
        }
    }
}
