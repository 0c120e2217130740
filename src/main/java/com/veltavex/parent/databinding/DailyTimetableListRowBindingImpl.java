/*
 * Fills the period name, the teacher name and a start–end time string from one timetable period.
 * setTimetablelist stores the period, raises bit 0x1 and requests a rebind. executeBindings copies
 * and clears the flags under the lock, reads the four getters for a non-null period, joins the two
 * times and writes three text views. The period is not observed, so edits inside the same object
 * appear only after the setter or invalidateAll is called again.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a daily timetable row; period, teacher and time are bound, the subject
 * is written by the adapter.
 */
public class DailyTimetableListRowBindingImpl extends DailyTimetableListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 3 bound views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_cl, 4);
        sViewsWithIds.put(R.id.teacher_iv, 5);
        sViewsWithIds.put(R.id.subject_tv, 6);
        sViewsWithIds.put(R.id.break_rl, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DailyTimetableListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root at 0, the period, teacher name and time views found by
        // tag at 1 to 3, and the content panel, teacher image, subject and break panel found by id
        // at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DailyTimetableListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order (break, content, period, subject, image,
        // teacher, time), not the slot order, so breakRl gets slot 7 and subjectTv slot 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        this.periodNameTv.setTag(null);
        this.teacherNameTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass. It lies in the 0x3 mask, so all three texts are written,
                // as null while no period is set.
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
        // Other ids return false and leave the row as it is.
        if (25 == variableId) {
            setTimetablelist((com.veltavex.parent.academics.modelclass.DailyTimetableList.DailyTbList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimetablelist(@Nullable com.veltavex.parent.academics.modelclass.DailyTimetableList.DailyTbList Timetablelist) {
        // No listener goes on the period, so the row changes only through this setter or
        // invalidateAll.
        this.mTimetablelist = Timetablelist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is handled here.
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
        com.veltavex.parent.academics.modelclass.DailyTimetableList.DailyTbList timetablelist = mTimetablelist;
        java.lang.String timetablelistPeriod = null;
        java.lang.String timetablelistTeacherName = null;
        java.lang.String timetablelistStartTime = null;
        java.lang.String timetablelistEndTime = null;
        java.lang.String timetablelistStartTimeJavaLangStringTimetablelistEndTime = null;

        // One mask covers both the setter bit and the refresh bit. Either one makes all four
        // getters run again, so a single new period rewrites every bound text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (timetablelist != null) {
                    // read timetablelist.period
                    timetablelistPeriod = timetablelist.getPeriod();
                }
                if (timetablelist != null) {
                    // read timetablelist.teacherName
                    timetablelistTeacherName = timetablelist.getTeacherName();
                }
                if (timetablelist != null) {
                    // read timetablelist.startTime
                    timetablelistStartTime = timetablelist.getStartTime();
                }
                if (timetablelist != null) {
                    // read timetablelist.endTime
                    timetablelistEndTime = timetablelist.getEndTime();
                }
                // The join runs only for a non-null period. If one time is null, Java writes it as
                // "null": a start of "08:30" with no end gives "08:30 - null".
                if (timetablelist != null) {
                    // start and end time joined, e.g. "09:00 - 09:45"
                    timetablelistStartTimeJavaLangStringTimetablelistEndTime = timetablelistStartTime + " - " + timetablelistEndTime;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // subjectTv and teacherIv are not written here; with a null period all three views
            // receive null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodNameTv, timetablelistPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherNameTv, timetablelistTeacherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, timetablelistStartTimeJavaLangStringTimetablelistEndTime);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timetablelist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
