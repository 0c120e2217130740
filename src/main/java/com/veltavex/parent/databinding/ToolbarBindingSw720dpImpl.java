/*
 * Binds a toolbar layout to the view fields of ToolbarBinding and refers to R by its full package
 * name instead of an import. A static map gives 18 view ids slots 1 to 18. mapBindings builds a
 * 19-slot array with the root Toolbar at slot 0, and the constructor passes each view, cast to its
 * type, into the superclass. The class holds no variables and observes no fields, so its dirty
 * flag only reports whether a binding pass is pending.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingSw720dpImpl extends ToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Every bit is set before construction finishes; invalidateAll in the constructor then sets it
     * to 0x1L.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers index the array returned by mapBindings and are read back in the private
        // constructor, so adding a view means adding a slot here, raising the 19 passed to
        // mapBindings and passing the new slot to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltavex.parent.R.id.toolbar_root_layout, 1);
        sViewsWithIds.put(com.veltavex.parent.R.id.layout_toolbar_title, 2);
        sViewsWithIds.put(com.veltavex.parent.R.id.txt_toolbar, 3);
        sViewsWithIds.put(com.veltavex.parent.R.id.layout_chat_header, 4);
        sViewsWithIds.put(com.veltavex.parent.R.id.r_layout, 5);
        sViewsWithIds.put(com.veltavex.parent.R.id.circle_view_bg, 6);
        sViewsWithIds.put(com.veltavex.parent.R.id.teacher_iv, 7);
        sViewsWithIds.put(com.veltavex.parent.R.id.teacher_name_tv, 8);
        sViewsWithIds.put(com.veltavex.parent.R.id.layout_toolbar_plus_icon, 9);
        sViewsWithIds.put(com.veltavex.parent.R.id.img_add_auth_persons, 10);
        sViewsWithIds.put(com.veltavex.parent.R.id.student_list_r_layout, 11);
        sViewsWithIds.put(com.veltavex.parent.R.id.student_img, 12);
        sViewsWithIds.put(com.veltavex.parent.R.id.student_select_spinner, 13);
        sViewsWithIds.put(com.veltavex.parent.R.id.student_select_btn, 14);
        sViewsWithIds.put(com.veltavex.parent.R.id.new_reg_add_iv, 15);
        sViewsWithIds.put(com.veltavex.parent.R.id.add_new_chat_administrator, 16);
        sViewsWithIds.put(com.veltavex.parent.R.id.add_new_chat_teacher, 17);
        sViewsWithIds.put(com.veltavex.parent.R.id.call_iv, 18);
    }


    public ToolbarBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the 18 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass constructor's order, e.g. slot 16 first and the root
        // Toolbar at slot 0 near the end. A wrong cast fails with ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.Spinner) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tag drops the marker that mapBindings used to find the view, and setRootTag
        // records this binding on the root view.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks the pass as pending and asks for a rebind once the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1L is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one held by writers of mDirtyFlags, so the check sees their latest
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap under the lock keeps an invalidateAll from another thread for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observable fields were registered, so this always returns false and never asks for a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
