/*
 * Wires the toolbar layout's views into ToolbarBinding: the root Toolbar and eighteen views found
 * by id are collected into nineteen slots and passed to the base constructor. There are no
 * variables or observed fields. The dirty-flag cycle therefore only records that a first rebind is
 * due, and executeBindings clears it without writing to any view.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

/**
 * Binding for the default toolbar layout; it declares no variables and binds nothing.
 */
public class ToolbarBindingImpl extends ToolbarBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag, so the ids take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_root_layout, 1);
        sViewsWithIds.put(R.id.layout_toolbar_title, 2);
        sViewsWithIds.put(R.id.txt_toolbar, 3);
        sViewsWithIds.put(R.id.layout_chat_header, 4);
        sViewsWithIds.put(R.id.r_layout, 5);
        sViewsWithIds.put(R.id.circle_view_bg, 6);
        sViewsWithIds.put(R.id.teacher_iv, 7);
        sViewsWithIds.put(R.id.teacher_name_tv, 8);
        sViewsWithIds.put(R.id.layout_toolbar_plus_icon, 9);
        sViewsWithIds.put(R.id.img_add_auth_persons, 10);
        sViewsWithIds.put(R.id.student_list_r_layout, 11);
        sViewsWithIds.put(R.id.student_img, 12);
        sViewsWithIds.put(R.id.student_select_spinner, 13);
        sViewsWithIds.put(R.id.student_select_btn, 14);
        sViewsWithIds.put(R.id.new_reg_add_iv, 15);
        sViewsWithIds.put(R.id.add_new_chat_administrator, 16);
        sViewsWithIds.put(R.id.add_new_chat_teacher, 17);
        sViewsWithIds.put(R.id.call_iv, 18);
    }


    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots hold the root plus the eighteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. Each slot's cast must match the
        // view type in the layout, or the constructor throws ClassCastException.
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
        // The root's tag only served the mapping, so it is cleared; setRootTag then ties this
        // binding to the root so bind on that view finds it.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks one pending rebind, so hasPendingBindings reports true until executeBindings has
        // run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the only work is clearing the flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
