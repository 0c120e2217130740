/*
 * Binds the fragment_documents view tree to FragmentDocumentsBinding. mapBindings fills a 17-slot
 * array from the static id table. The superclass receives slots 1 to 16 as typed public views, and
 * the NestedScrollView in slot 0 is held privately. setVariable or setDocumentlist stores a
 * StudentDocumentList. mDirtyFlags, guarded by the instance lock, flags a pending rebind after
 * invalidateAll until executeBindings clears it.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;

public class FragmentDocumentsBindingSw720dpImpl extends FragmentDocumentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Gives each view id a unique slot from 1 to 16, keeping slot 0 for the root.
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

    public FragmentDocumentsBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One past the highest slot, 16, gives the array size 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentsBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, tvInvisibleError maps to
        // slot 8 and is passed fifteenth, as a TextView. Passing 0 means no observable fields are
        // watched.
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
        // The root from slot 0 is held only here and never reaches the superclass.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the root's tag now that the view has been mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can be found from the view.
        setRootTag(root);
        // Placed after all assignments so the scheduled rebind sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single pending bit overwrites all previous bits, including the all-ones
                // initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 sets the list; other ids return false. A non-null value of another type throws
        // ClassCastException.
        if (4 == variableId) {
            setDocumentlist((StudentDocumentList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocumentlist(@Nullable StudentDocumentList Documentlist) {
        // Keeps the reference without touching any view.
        this.mDocumentlist = Documentlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch means every observed-field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed atomically under the lock, so a concurrent
            // invalidateAll is not overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
