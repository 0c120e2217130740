/*
 * Binds the parent registration layout's views for FragmentParentRegisterBinding. The static
 * sViewsWithIds table gives 37 view ids the slots 1 to 37. The public constructor has mapBindings
 * collect them, with the root, into a 38-element array, and the private constructor casts each
 * element and passes it to the superclass in that constructor's order. The root RelativeLayout,
 * slot 0, is kept as mboundView0. The parentRegister variable is stored via setVariable or
 * setParentRegister. mDirtyFlags, always accessed under synchronized(this), is raised by
 * invalidateAll, tested by hasPendingBindings and reset by executeBindings, which updates no view.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

public class FragmentParentRegisterBindingSw720dpImpl extends FragmentParentRegisterBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist here, so mapBindings gets null for them.
        sIncludes = null;
        // R.id values map to bindings-array indices. The root takes index 0, so ids use 1 through
        // 37, and that top index of 37 is why 38 slots are requested.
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
     * Starts with all bits set, but the constructor's invalidateAll call replaces this with 0x2 at
     * once.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentParentRegisterBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the views under root and places each one whose id is in sViewsWithIds
        // at the mapped index; for example, R.id.confirm_psw_et ends up at 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentParentRegisterBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed local field count, which leaves onFieldChange nothing to handle.
        // Each cast below must line up with the superclass parameter order, and a view of a
        // different class under a listed id throws ClassCastException.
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
        // The root view is element 0 and has no id entry in sViewsWithIds.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag makes this binding retrievable from root, and invalidateAll then queues the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, so all reads and writes
        // of mDirtyFlags are serialized.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invoked outside the lock; it schedules executeBindings instead of running it in place.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending work. Construction leaves 0x2, so this returns true
            // until executeBindings sets 0.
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
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mParentRegister = ParentRegister;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock that invalidateAll uses. hasPendingBindings is
        // false afterwards, and no view property is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
