/*
 * Keeps the lesson name and description views in step with the stored lesson through a two-bit
 * dirty mask. setCurriculumdetails or invalidateAll raises a bit and requests a rebind.
 * executeBindings later takes the mask under the lock and zeroes it, and if either bit was set it
 * reads both strings and writes them. The student name views are located but not written.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for the lesson details screen; name and description are bound to the
 * lesson.
 */
public class FragmentCurriculumDetailsBindingImpl extends FragmentCurriculumDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 2 bound views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.student_name_root, 3);
        sViewsWithIds.put(R.id.student_name_txt, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCurriculumDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views by slot; the private
        // constructor casts them to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCurriculumDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the
        // description view sits in slot 2 but comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.lessonDescriptionTv.setTag(null);
        this.lessonNameTv.setTag(null);
        this.mboundView0.setTag(null);
        // Links the root to this binding; the invalidateAll that follows schedules the first pass
        // that writes the lesson text.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for every expression. Because executeBindings tests 0x3, this
                // alone rewrites both text views, even when the lesson is null.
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
        // 22 is the only id this binding accepts, and any other id returns false. A value of the
        // wrong type fails the cast.
        if (22 == variableId) {
            setCurriculumdetails((com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.LessonList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurriculumdetails(@Nullable com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.LessonList Curriculumdetails) {
        this.mCurriculumdetails = Curriculumdetails;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the mask,
            // so a change made during a pass survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding now; the views are refreshed later by the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: after setCurriculumdetails the mask is 0x1, and 0x1 & 0x3 is nonzero, so
            // both texts are read and set. A second pass with no change in between finds 0 and
            // writes nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.LessonList curriculumdetails = mCurriculumdetails;
        java.lang.String curriculumdetailsLessonName = null;
        java.lang.String curriculumdetailsLessonsDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null lesson leaves both strings null, and null is then passed to both views.
                if (curriculumdetails != null) {
                    // read curriculumdetails.lesson_name
                    curriculumdetailsLessonName = curriculumdetails.getLesson_name();
                }
                if (curriculumdetails != null) {
                    // read curriculumdetails.lessons_description
                    curriculumdetailsLessonsDescription = curriculumdetails.getLessons_description();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonNameTv, curriculumdetailsLessonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonDescriptionTv, curriculumdetailsLessonsDescription);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): curriculumdetails
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
