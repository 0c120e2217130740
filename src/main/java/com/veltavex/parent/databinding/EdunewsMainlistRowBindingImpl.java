/*
 * Binds a news row's picture, title and content to an observable news item. setEdunewsmainlist
 * registers the item as local field 0, so its property changes reach onFieldChange, which sets one
 * dirty bit per property: 0x1 the whole item, 0x2 imageUrl, 0x4 newsTitle, 0x8 newsContent, while
 * 0x10 forces every view. executeBindings then reads only the properties and writes only the views
 * whose mask meets a set bit. The like, comment, share and read-more views are only looked up and
 * held for callers; no expression writes them.
 */
package com.veltavex.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltavex.parent.R;

/**
 * Default binding for the news row layout, with 11 mapped views and one observable variable, the
 * news item.
 */
public class EdunewsMainlistRowBindingImpl extends EdunewsMainlistRowBinding  {

    /**
     * No included layouts in this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seven views found by id are only looked up; the root, picture, title and content in
        // slots 0 to 3 are reached through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_like_count_tv, 4);
        sViewsWithIds.put(R.id.news_comment_count_tv, 5);
        sViewsWithIds.put(R.id.news_share_count_tv, 6);
        sViewsWithIds.put(R.id.news_like_tv, 7);
        sViewsWithIds.put(R.id.news_comment_tv, 8);
        sViewsWithIds.put(R.id.news_share_tv, 9);
        sViewsWithIds.put(R.id.read_more_tv, 10);
    }

    public EdunewsMainlistRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 3 for the tagged views and 4 to 10 for the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EdunewsMainlistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the watched news item.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Only the four views reached by tag have their tags cleared.
        this.linearLayout2.setTag(null);
        this.newsContentTv.setTag(null);
        this.newsHeaderTv.setTag(null);
        this.newsIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone meets all three view masks 0x19, 0x15 and 0x13, so the next pass
                // rebinds picture, title and content.
                mDirtyFlags = 0x10L;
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
        // 31 is the id of the edunewsmainlist variable; other ids return false.
        if (31 == variableId) {
            setEdunewsmainlist((com.veltavex.parent.educationworldnews.models.EduNewsMainList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEdunewsmainlist(@Nullable com.veltavex.parent.educationworldnews.models.EduNewsMainList Edunewsmainlist) {
        // Moves the change listener from the previous item to the new one, or drops it when the
        // new value is null, so only the current item's changes mark this row dirty.
        updateRegistration(0, Edunewsmainlist);
        this.mEdunewsmainlist = Edunewsmainlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEdunewsmainlist((com.veltavex.parent.educationworldnews.models.EduNewsMainList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEdunewsmainlist(com.veltavex.parent.educationworldnews.models.EduNewsMainList object, int fieldId) {
        // Field id 0 means every property changed and sets the whole-item bit; ids 17, 16 and 3
        // set the bits the flag map gives to imageUrl, newsTitle and newsContent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Changes to any other property of the item are ignored and reported as unhandled, so they
        // cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsTitle = null;
        com.veltavex.parent.educationworldnews.models.EduNewsMainList edunewsmainlist = mEdunewsmainlist;
        java.lang.String newsContent = null;
        java.lang.String imageUrl = null;

        // 0x1f is every bit, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Each mask is the item bit 0x1 plus the full bit 0x10 plus one property bit; for
                // example a newsTitle change sets only 0x4, which meets 0x15 but neither 0x19 nor
                // 0x13, so only the title is read and written.
                if ((dirtyFlags & 0x19L) != 0 && edunewsmainlist != null) {
                    // read edunewsmainlist.newsContent
                    newsContent = edunewsmainlist.getNewsContent();
                }
                if ((dirtyFlags & 0x13L) != 0 && edunewsmainlist != null) {
                    // read edunewsmainlist.imageUrl
                    imageUrl = edunewsmainlist.getImageUrl();
                }
                if ((dirtyFlags & 0x15L) != 0 && edunewsmainlist != null) {
                    // read edunewsmainlist.newsTitle
                    newsTitle = edunewsmainlist.getNewsTitle();
                }
        }
        // With a null item the strings stay null, so the texts are cleared and the picture loader
        // is handed a null url.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsContentTv, newsContent);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsHeaderTv, newsTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The picture goes through the item class's static loadImage; how the url is fetched
            // and shown is decided there.
            com.veltavex.parent.educationworldnews.models.EduNewsMainList.loadImage(this.newsIv, imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): edunewsmainlist
        flag 1 (0x2L): edunewsmainlist.imageUrl
        flag 2 (0x4L): edunewsmainlist.newsTitle
        flag 3 (0x8L): edunewsmainlist.newsContent
        flag 4 (0x10L): null
    flag mapping end*/
}
