/*
 * Binds the assessment result fragment layout. The root, the student-name container, the
 * student-name text and the result list are all looked up, but none of them receives a value from
 * a bound expression. The constructor maps 4 slots, passes slots 1 to 3 to the base class, keeps
 * slot 0 as the root and queues a bind with invalidateAll. setVariable routes id 10 to
 * setResultlist, which stores the list, and executeBindings only clears the dirty flags.
 */
package com.veltavex.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;

public class FragmentAssessmentResultBindingImpl extends FragmentAssessmentResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three child views are found by id; only the root at slot 0 comes from its binding
        // tag.
        sViewsWithIds.put(R.id.student_name_root, 1);
        sViewsWithIds.put(R.id.student_name_txt, 2);
        sViewsWithIds.put(R.id.result_list_rv, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 with every bit set, so a bind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentAssessmentResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAssessmentResultBindingImpl(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted; any other id returns false.
        if (10 == variableId) {
            setResultlist((AssessmentResultList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResultlist(@Nullable AssessmentResultList Resultlist) {
        this.mResultlist = Resultlist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock makes hasPendingBindings return false after this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
