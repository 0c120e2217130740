/*
 * Binds one registration document row, a LinearLayout root holding one TextView whose text is the
 * document's type. A caller passes the document through setDocumentlist or setVariable, which
 * records a dirty bit and asks for a rebind. The framework later calls executeBindings, which
 * reads the type and writes it into the view. The only state these calls share is mDirtyFlags,
 * read and written while holding the binding's own lock.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Default binding for a registration document row; the type text is bound to the document.
 */
public class RegDocumentListRowBindingImpl extends RegDocumentListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RegDocumentListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the layout's tags: slot 0 is the root and slot 1
        // the type view. There are no id-only views or includes, so both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RegDocumentListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.documentTypeTv.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2 alone; since executeBindings tests
                // 0x3, this forces the text to be rewritten even when no document has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so the 0x2 left by the constructor's invalidateAll reports pending
        // work until the first executeBindings.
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
        // Only the id that setDocumentlist also notifies is accepted; any other id changes nothing
        // and returns false.
        if (4 == variableId) {
            setDocumentlist((com.veltavex.parent.administration.modelclasses.RegDocumentList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocumentlist(@Nullable com.veltavex.parent.administration.modelclasses.RegDocumentList Documentlist) {
        this.mDocumentlist = Documentlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no field is observed and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.administration.modelclasses.RegDocumentList documentlist = mDocumentlist;
        java.lang.String documentlistDocumentType = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null document the text stays null, so the TextView is cleared instead of
                // the read throwing.
                if (documentlist != null) {
                    // read documentlist.document_type
                    documentlistDocumentType = documentlist.getDocument_type();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.documentTypeTv, documentlistDocumentType);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): documentlist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
