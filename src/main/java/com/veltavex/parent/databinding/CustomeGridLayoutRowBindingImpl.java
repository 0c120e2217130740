/*
 * Writes a grid tile's name and description into the row's two text views. setGridlist stores the
 * tile, raises bit 0x1 and asks for a rebind. executeBindings copies and clears the flags under
 * the lock and, when any bit is set, reads both strings and sets them. The tile itself is not
 * observed, so a later change inside the same tile object shows only after setGridlist or
 * invalidateAll runs again.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a grid tile; the name and description text views are bound to the tile.
 */
public class CustomeGridLayoutRowBindingImpl extends CustomeGridLayoutRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 2 bound views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notify_badge_root, 3);
        sViewsWithIds.put(R.id.notify_badge_tv, 4);
        sViewsWithIds.put(R.id.layout_iv, 5);
    }

    public CustomeGridLayoutRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root tile layout at 0, the name and description views found
        // by tag at 1 and 2, and the badge root, badge text and icon found by id at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomeGridLayoutRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in the tile is observed; bindings[0] is the
        // root and becomes mainLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The layout tags have done their work once mapped, so they are cleared.
        this.layoutMainTv.setTag(null);
        this.layoutSubTv.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag. It lies inside the 0x3 mask, so the texts are
                // rewritten even before a tile is set, as null.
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
        // Other ids return false and change nothing.
        if (24 == variableId) {
            setGridlist((com.veltavex.parent.administration.modelclasses.CustomGridList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGridlist(@Nullable com.veltavex.parent.administration.modelclasses.CustomGridList Gridlist) {
        // No listener is registered on the tile, so only calls to this setter or invalidateAll
        // refresh the texts.
        this.mGridlist = Gridlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.administration.modelclasses.CustomGridList gridlist = mGridlist;
        java.lang.String gridlistItemName = null;
        java.lang.String gridlistItemDescription = null;

        // Both getters run only for a non-null tile; with a null tile both views receive null. For
        // example, flags 0x1 & 0x3 = 1, so setting a tile rewrites both texts in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (gridlist != null) {
                    // read gridlist.itemName
                    gridlistItemName = gridlist.getItemName();
                }
                if (gridlist != null) {
                    // read gridlist.itemDescription
                    gridlistItemDescription = gridlist.getItemDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.layoutMainTv, gridlistItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.layoutSubTv, gridlistItemDescription);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gridlist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
