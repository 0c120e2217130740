/*
 * Binds the default-size weekly timetable row layout, whose root is a ConstraintLayout, to the
 * view fields declared by its parent class. A static table gives 50 layout ids slots 1–50 of a
 * 51-entry array filled by mapBindings, and the private constructor forwards each slot to the
 * parent in the parent's alphabetical parameter order. The timetable list set through setVariable
 * or its setter is stored but never read during binding, because executeBindings only clears the
 * dirty flags.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;

import de.hdodenhof.circleimageview.CircleImageView;

public class WeeklyTimetableListRowBindingImpl extends WeeklyTimetableListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order. The root layout is 1, the header is 2, h1–h8 are 3–10, the
        // element layout is 11 and column1 is 12. Each of the seven cells then takes five
        // consecutive slots (column, image, name, subject, time): column2 uses 13–17 and column8
        // uses 43–47. The bottom bar views take 48–50.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timetable_root_layout, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.h1, 3);
        sViewsWithIds.put(R.id.h2, 4);
        sViewsWithIds.put(R.id.h3, 5);
        sViewsWithIds.put(R.id.h4, 6);
        sViewsWithIds.put(R.id.h5, 7);
        sViewsWithIds.put(R.id.h6, 8);
        sViewsWithIds.put(R.id.h7, 9);
        sViewsWithIds.put(R.id.h8, 10);
        sViewsWithIds.put(R.id.element_layout, 11);
        sViewsWithIds.put(R.id.column1, 12);
        sViewsWithIds.put(R.id.column2, 13);
        sViewsWithIds.put(R.id.teacher_img, 14);
        sViewsWithIds.put(R.id.teacher_name_tv, 15);
        sViewsWithIds.put(R.id.subject_tv, 16);
        sViewsWithIds.put(R.id.time_tv, 17);
        sViewsWithIds.put(R.id.column3, 18);
        sViewsWithIds.put(R.id.teacher_img2, 19);
        sViewsWithIds.put(R.id.teacher_name_tv2, 20);
        sViewsWithIds.put(R.id.subject_tv2, 21);
        sViewsWithIds.put(R.id.time_tv2, 22);
        sViewsWithIds.put(R.id.column4, 23);
        sViewsWithIds.put(R.id.teacher_img3, 24);
        sViewsWithIds.put(R.id.teacher_name_tv3, 25);
        sViewsWithIds.put(R.id.subject_tv3, 26);
        sViewsWithIds.put(R.id.time_tv3, 27);
        sViewsWithIds.put(R.id.column5, 28);
        sViewsWithIds.put(R.id.teacher_img4, 29);
        sViewsWithIds.put(R.id.teacher_name_tv4, 30);
        sViewsWithIds.put(R.id.subject_tv4, 31);
        sViewsWithIds.put(R.id.time_tv4, 32);
        sViewsWithIds.put(R.id.column6, 33);
        sViewsWithIds.put(R.id.teacher_img5, 34);
        sViewsWithIds.put(R.id.teacher_name_tv5, 35);
        sViewsWithIds.put(R.id.subject_tv5, 36);
        sViewsWithIds.put(R.id.time_tv5, 37);
        sViewsWithIds.put(R.id.column7, 38);
        sViewsWithIds.put(R.id.teacher_img6, 39);
        sViewsWithIds.put(R.id.teacher_name_tv6, 40);
        sViewsWithIds.put(R.id.subject_tv6, 41);
        sViewsWithIds.put(R.id.time_tv6, 42);
        sViewsWithIds.put(R.id.column8, 43);
        sViewsWithIds.put(R.id.teacher_img7, 44);
        sViewsWithIds.put(R.id.teacher_name_tv7, 45);
        sViewsWithIds.put(R.id.subject_tv7, 46);
        sViewsWithIds.put(R.id.time_tv7, 47);
        sViewsWithIds.put(R.id.bottom_view_timetable, 48);
        sViewsWithIds.put(R.id.download_l_layout, 49);
        sViewsWithIds.put(R.id.share_llayout, 50);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WeeklyTimetableListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the root slot 0 plus the 50 mapped ids, and it must grow with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private WeeklyTimetableListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical fields, not slot order. For example,
        // bottomViewTimetable is slot 48 but goes first, and timetableRootLayout is slot 1 but
        // goes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[24]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[29]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[34]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[39]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[44]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding there for later bind
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used, and setTimetableclasslist sets none, so this is the only
                // method that marks the row dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 12 is the generated variable id of "timetableclasslist"
        if (12 == variableId) {
            setTimetableclasslist((com.veltavex.parent.academics.modelclass.WeeklyTimetableList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimetableclasslist(@Nullable com.veltavex.parent.academics.modelclass.WeeklyTimetableList Timetableclasslist) {
        // Assigns the field only; no dirty bit is set and no rebind is requested.
        this.mTimetableclasslist = Timetableclasslist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist, so changes are never acted on.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets hasPendingBindings return false
            // afterwards, unless invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
