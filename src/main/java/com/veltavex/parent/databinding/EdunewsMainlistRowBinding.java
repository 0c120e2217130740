package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.educationworldnews.models.EduNewsMainList;

/**
 * Binding for one news item of the education news list: its picture, title and content, with
 * like, comment and share counts and a read-more link.
 */
public abstract class EdunewsMainlistRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView newsCommentCountTv;

  @NonNull
  public final TextView newsCommentTv;

  @NonNull
  public final TextView newsContentTv;

  @NonNull
  public final TextView newsHeaderTv;

  /**
   * Filled through EduNewsMainList.loadImage, not a view setter, so that method also receives a
   * null URL.
   */
  @NonNull
  public final ImageView newsIv;

  @NonNull
  public final TextView newsLikeCountTv;

  @NonNull
  public final TextView newsLikeTv;

  @NonNull
  public final TextView newsShareCountTv;

  @NonNull
  public final TextView newsShareTv;

  @NonNull
  public final TextView readMoreTv;

  /**
   * The news item shown. It is observable, and its imageUrl, newsTitle and newsContent
   * properties each rebind their own view.
   */
  @Bindable
  protected EduNewsMainList mEdunewsmainlist;

  /**
   * Each view arrives cast from its slot in the mapped bindings array, in this parameter order
   * rather than slot order.
   */
  protected EdunewsMainlistRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout linearLayout2, TextView newsCommentCountTv, TextView newsCommentTv,
      TextView newsContentTv, TextView newsHeaderTv, ImageView newsIv, TextView newsLikeCountTv,
      TextView newsLikeTv, TextView newsShareCountTv, TextView newsShareTv, TextView readMoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.newsCommentCountTv = newsCommentCountTv;
    this.newsCommentTv = newsCommentTv;
    this.newsContentTv = newsContentTv;
    this.newsHeaderTv = newsHeaderTv;
    this.newsIv = newsIv;
    this.newsLikeCountTv = newsLikeCountTv;
    this.newsLikeTv = newsLikeTv;
    this.newsShareCountTv = newsShareCountTv;
    this.newsShareTv = newsShareTv;
    this.readMoreTv = readMoreTv;
  }

  /**
   * Implementations watch the item and schedule a rebind of the picture and texts.
   */
  public abstract void setEdunewsmainlist(@Nullable EduNewsMainList edunewsmainlist);

  /**
   * Null until an item is set, and again after a null item.
   */
  @Nullable
  public EduNewsMainList getEdunewsmainlist() {
    return mEdunewsmainlist;
  }

  @NonNull
  public static EdunewsMainlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdunewsMainlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<EdunewsMainlistRowBinding>inflateInternal(inflater, R.layout.edunews_mainlist_row, root, attachToRoot, component);
  }

  @NonNull
  public static EdunewsMainlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdunewsMainlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is never attached, and no parent supplies layout params for it.
    return ViewDataBinding.<EdunewsMainlistRowBinding>inflateInternal(inflater, R.layout.edunews_mainlist_row, null, false, component);
  }

  public static EdunewsMainlistRowBinding bind(@NonNull View view) {
    // Uses the default binding component; the view must already be an edunews_mainlist_row root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdunewsMainlistRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from edunews_mainlist_row, or the cast fails.
    return (EdunewsMainlistRowBinding)bind(component, view, R.layout.edunews_mainlist_row);
  }
}
