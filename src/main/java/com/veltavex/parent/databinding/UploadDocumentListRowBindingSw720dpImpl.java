/*
 * Binds the wide-screen upload document row layout to typed view references and tracks whether a
 * rebind is pending. A static table gives eleven layout ids slots 1–11 of a 12-entry array that
 * mapBindings fills, with slot 0 holding the root RelativeLayout. The private constructor hands
 * those slots to the parent in the parent's parameter order, then invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings only clears the dirty flags and writes nothing to
 * the views.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.UploadedDocumentsList;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UploadDocumentListRowBindingSw720dpImpl extends UploadDocumentListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array; slot 0 is reserved
        // for the root, so the indexes start at 1.
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UploadDocumentListRowBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root in slot 0 plus the eleven mapped ids. An id added to
        // the map needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UploadDocumentListRowBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has no cases.
        // Each cast must follow the parent constructor's parameter order, not slot order: slot 11,
        // the delete button, goes first.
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
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag on the root view before setRootTag stores this binding on it, so a later
        // bind on the same view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set. setDocumentlist sets no bit, so this method is the
                // only path that marks the row dirty. The lock keeps the write consistent with the
                // read-and-clear in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 4 is the generated variable id of "documentlist"
        if (4 == variableId) {
            setDocumentlist((com.veltavex.parent.administration.modelclasses.UploadedDocumentsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocumentlist(@Nullable com.veltavex.parent.administration.modelclasses.UploadedDocumentsList Documentlist) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mDocumentlist = Documentlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a concurrent invalidateAll either lands before
        // the read or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
