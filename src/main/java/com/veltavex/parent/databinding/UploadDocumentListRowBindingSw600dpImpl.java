/*
 * Row binding for the upload_document_list_row layout, with the same slot layout as the other row
 * binding. Eleven view ids map to slots 1 to 11, and the root RelativeLayout fills slot 0 of a
 * 12-slot array. The constructor passes the views to UploadDocumentListRowBinding and requests a
 * first pass. setVariable hands id 4 to setDocumentlist, which only stores the list.
 * executeBindings clears the pending flags without writing any view.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class UploadDocumentListRowBindingSw600dpImpl extends UploadDocumentListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include entries exist for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdfviewer_root_layout, 1);
        sViewsWithIds.put(R.id.pdf_header, 2);
        sViewsWithIds.put(R.id.pdf_header1, 3);
        sViewsWithIds.put(R.id.download_pdf_iv, 4);
        sViewsWithIds.put(R.id.view_pdf_iv, 5);
        sViewsWithIds.put(R.id.pdf_content_root_layout, 6);
        sViewsWithIds.put(R.id.pdf_viewer_iv, 7);
        sViewsWithIds.put(R.id.fabutton_pre_doc, 8);
        sViewsWithIds.put(R.id.fabutton_next_doc, 9);
        sViewsWithIds.put(R.id.iv, 10);
        sViewsWithIds.put(R.id.delete_img_btn, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UploadDocumentListRowBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 must exceed every slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UploadDocumentListRowBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order, so slot 9 is
        // fabuttonNextDoc and slot 8 is fabuttonPreDoc.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // The root stays in a local field, and clearing its tag drops the marker used during
        // mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initialiser has already run by this point, so this call sets
        // mDirtyFlags to 0x2L and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit this class sets; any nonzero value counts as pending.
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
        // Id 4 goes to setDocumentlist and returns true; any other id returns false. A wrong type
        // throws ClassCastException on the cast.
        if (4 == variableId) {
            setDocumentlist((com.veltavex.parent.administration.modelclasses.UploadedDocumentsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocumentlist(@Nullable com.veltavex.parent.administration.modelclasses.UploadedDocumentsList Documentlist) {
        // Only the field changes; no flag is set and no pass is requested.
        this.mDocumentlist = Documentlist;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means no invalidation from another thread is
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
