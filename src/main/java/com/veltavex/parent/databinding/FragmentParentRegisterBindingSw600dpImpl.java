/*
 * Binds the views of the parent registration layout for the FragmentParentRegisterBinding
 * superclass. A static table assigns 37 view ids to slots 1 to 37. The public constructor lets
 * mapBindings fill a 38-entry array from the root, and the private constructor casts every entry
 * to its field type in the superclass's parameter order. The root RelativeLayout sits in slot 0 as
 * mboundView0. One variable, parentRegister, arrives through setVariable or setParentRegister.
 * mDirtyFlags, read and written under synchronized(this), is set by invalidateAll, checked by
 * hasPendingBindings and zeroed by executeBindings, which sets no view property.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

public class FragmentParentRegisterBindingSw600dpImpl extends FragmentParentRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout maps no included layouts, hence null.
        sIncludes = null;
        // Maps each R.id to its index in the bindings array. Index 0 belongs to the root, so
        // entries start at 1 and the highest, 37, fixes the array size of 38.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_tv, 1);
        sViewsWithIds.put(R.id.scrollview_root, 2);
        sViewsWithIds.put(R.id.linearLayout1, 3);
        sViewsWithIds.put(R.id.user_profile_iv, 4);
        sViewsWithIds.put(R.id.take_photo_iv, 5);
        sViewsWithIds.put(R.id.capture_image_iv, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.school_root, 8);
        sViewsWithIds.put(R.id.school_select_spinner, 9);
        sViewsWithIds.put(R.id.tvInvisibleError, 10);
        sViewsWithIds.put(R.id.name_root, 11);
        sViewsWithIds.put(R.id.first_name_et, 12);
        sViewsWithIds.put(R.id.last_name_et, 13);
        sViewsWithIds.put(R.id.linLayOfgender, 14);
        sViewsWithIds.put(R.id.genderSpinner, 15);
        sViewsWithIds.put(R.id.linLayOfdob, 16);
        sViewsWithIds.put(R.id.dob_tv, 17);
        sViewsWithIds.put(R.id.linLayOfEmail, 18);
        sViewsWithIds.put(R.id.emailTV, 19);
        sViewsWithIds.put(R.id.emailET, 20);
        sViewsWithIds.put(R.id.linLayOfmobile, 21);
        sViewsWithIds.put(R.id.mobileET, 22);
        sViewsWithIds.put(R.id.linLayOfplace, 23);
        sViewsWithIds.put(R.id.placeEt, 24);
        sViewsWithIds.put(R.id.linLayForAddress, 25);
        sViewsWithIds.put(R.id.nameTV, 26);
        sViewsWithIds.put(R.id.addressET, 27);
        sViewsWithIds.put(R.id.nationalityET, 28);
        sViewsWithIds.put(R.id.password_root, 29);
        sViewsWithIds.put(R.id.passwordTV, 30);
        sViewsWithIds.put(R.id.password_et, 31);
        sViewsWithIds.put(R.id.confirm_password_root, 32);
        sViewsWithIds.put(R.id.confirm_psw_tv, 33);
        sViewsWithIds.put(R.id.confirm_psw_et, 34);
        sViewsWithIds.put(R.id.ButtonLay, 35);
        sViewsWithIds.put(R.id.cancel_cv, 36);
        sViewsWithIds.put(R.id.submitCv, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * All bits are set at first, but the constructor's invalidateAll overwrites them with 0x2
     * right away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentParentRegisterBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the view tree and stores each view whose id is listed in
        // sViewsWithIds at its index; for example, R.id.header_tv goes to index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentParentRegisterBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the number of observed local fields, so onFieldChange never has work.
        // The casts must match the superclass's parameter order, and a view of another class under
        // one of these ids throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.EditText) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.EditText) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[12]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (com.rilixtech.CountryCodePicker) bindings[28]
            , (android.widget.EditText) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            );
        // Index 0 holds the root, which sViewsWithIds does not list.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links root to this binding, and invalidateAll then marks it dirty and
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards mDirtyFlags in hasPendingBindings and executeBindings, so the
        // three methods see one consistent value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending. Right after construction it holds 0x2, so the
            // answer is true until executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of parentRegister
        if (19 == variableId) {
            setParentRegister((com.veltavex.parent.activity.ParentRegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParentRegister(@Nullable com.veltavex.parent.activity.ParentRegisterActivity ParentRegister) {
        // Only assigns the superclass field; it neither marks anything dirty nor requests a
        // rebind.
        this.mParentRegister = ParentRegister;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so any change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock that invalidateAll uses. hasPendingBindings
        // then returns false, and no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
