/*
 * Binds a syllabus topic to its row by writing the topic's name into one TextView. The expand icon
 * and the sub topic RecyclerView are only looked up by id and handed to the parent, and nothing is
 * written to them here. setTopiclist or setVariable stores the topic, sets bit 0x1 and requests a
 * rebind. executeBindings copies and clears mDirtyFlags under the object's lock and rewrites the
 * name when either low bit is set.
 */
package com.veltavex.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavex.parent.R;

/**
 * Default binding for a topic row; the name is bound to the topic.
 */
public class SyllabusTopicListRowBindingImpl extends SyllabusTopicListRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take the slots after the root (0) and the 1 bound view found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: expand_iv takes slot 2, which the constructor casts to ImageView and passes on
        // as expandIv.
        sViewsWithIds.put(R.id.expand_iv, 2);
        sViewsWithIds.put(R.id.sub_topic_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SyllabusTopicListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the name TextView at 1 by tag, then the icon and the
        // RecyclerView at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SyllabusTopicListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the parent takes the icon and list first, so
        // bindings[2] and bindings[3] come before the name at bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags have done their work once mapped, so they are cleared.
        this.mboundView0.setTag(null);
        this.topicNameTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves just 0x2, inside the 0x3 mask, so the name is rewritten even
                // with no topic set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because of invalidateAll, until the first executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id setTopiclist also notifies is handled; any other id changes nothing and
        // returns false.
        if (36 == variableId) {
            setTopiclist((com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.SyllabusTopicsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopiclist(@Nullable com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.SyllabusTopicsList Topiclist) {
        this.mTopiclist = Topiclist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // Listeners on the property hear first, and the rebind is then scheduled, not run at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since zero local fields were passed to super, so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavex.parent.academics.modelclass.CurriculumSyllabusList.SyllabusTopicsList topiclist = mTopiclist;
        java.lang.String topiclistTopicName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null topic the name stays null, so the TextView is cleared.
                if (topiclist != null) {
                    // read topiclist.topic_name
                    topiclistTopicName = topiclist.getTopic_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameTv, topiclistTopicName);
        }
    }
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topiclist
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
