/*
 * Binds the fragment_documents view tree to FragmentDocumentsBinding through a 17-slot array that
 * mapBindings fills using the static id table. Slots 1 to 16 become the superclass's public view
 * fields. The NestedScrollView in slot 0 stays in the private mboundView0. A StudentDocumentList
 * arrives through setVariable or setDocumentlist. mDirtyFlags, accessed under the instance lock,
 * records a pending rebind from invalidateAll until executeBindings resets it.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;

public class FragmentDocumentsBindingSw600dpImpl extends FragmentDocumentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view id to its own slot from 1 to 16, leaving slot 0 for the root view.
        sViewsWithIds.put(R.id.student_name_root, 1);
        sViewsWithIds.put(R.id.student_name_txt, 2);
        sViewsWithIds.put(R.id.cv_root_view, 3);
        sViewsWithIds.put(R.id.documents_header_tv, 4);
        sViewsWithIds.put(R.id.document_type_root, 5);
        sViewsWithIds.put(R.id.spinner_root, 6);
        sViewsWithIds.put(R.id.document_type_spinner, 7);
        sViewsWithIds.put(R.id.tvInvisibleError, 8);
        sViewsWithIds.put(R.id.add_content_root, 9);
        sViewsWithIds.put(R.id.add_document_cv, 10);
        sViewsWithIds.put(R.id.file_chosen_iv, 11);
        sViewsWithIds.put(R.id.file_chosen_tv, 12);
        sViewsWithIds.put(R.id.file_uploaded_rv, 13);
        sViewsWithIds.put(R.id.save_cv, 14);
        sViewsWithIds.put(R.id.uploaded_files_header_tv, 15);
        sViewsWithIds.put(R.id.documents_rv, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentDocumentsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 covers slot 0 plus the sixteen mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example,
        // spinner_root sits in slot 6 but is passed twelfth, as spinnerRoot. The 0 declares no
        // observed fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 holds the root, which is stored only in this private field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the root's tag once the view has been mapped.
        this.mboundView0.setTag(null);
        // Stores the binding on the root so that later lookups from the view can return it.
        setRootTag(root);
        // Called last so every view reference is set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces whatever value the field held, including its all-ones
                // initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any flag bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only id handled; other ids return false. A wrongly typed non-null value
        // fails at the cast with ClassCastException.
        if (4 == variableId) {
            setDocumentlist((StudentDocumentList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocumentlist(@Nullable StudentDocumentList Documentlist) {
        // Stores the reference only; no view changes happen here.
        this.mDocumentlist = Documentlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a request made during this step
            // still leaves its bit set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
