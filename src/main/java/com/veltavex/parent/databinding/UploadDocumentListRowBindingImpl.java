/*
 * Concrete row binding for upload_document_list_row. A static table gives eleven view ids slots 1
 * to 11, and mapBindings fills a 12-slot array with the root RelativeLayout at slot 0. The
 * constructor passes the slots to the base class in its argument order and keeps the root in
 * mboundView0. The document list is the only variable: setVariable accepts it for id 4 and stores
 * it through setDocumentlist. mDirtyFlags tracks whether a binding pass is pending.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

public class UploadDocumentListRowBindingImpl extends UploadDocumentListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include entries to resolve.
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

    public UploadDocumentListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one; slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UploadDocumentListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types must match the layout. The argument order follows the base constructor,
        // e.g. slot 11 becomes deleteImgBtn.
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
        // The root gets its own field because the base class takes no root view; its tag is
        // cleared once mapping has used it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared last but is still initialised to all ones before this body runs,
        // so this call replaces that value with 0x2L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2L; hasPendingBindings only tests for a nonzero value, so this marks
                // a pass as pending.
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
        // Only id 4 is recognised, and any other id returns false so the caller can tell the value
        // was not taken. A value of the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {
            setDocumentlist((com.veltavex.parent.administration.modelclasses.UploadedDocumentsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocumentlist(@Nullable com.veltavex.parent.administration.modelclasses.UploadedDocumentsList Documentlist) {
        // Stores the reference only; no dirty bit is set and requestRebind is not called here.
        this.mDocumentlist = Documentlist;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock keeps an invalidateAll that arrives later for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class tracks 0 observable fields, so this returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
