package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.CustomGridList;

/**
 * Binding for one tile of a module grid: icon, notification badge, name and description. The
 * adapters colour the tile and pick its icon by name.
 */
public abstract class CustomeGridLayoutRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView layoutIv;

  @NonNull
  public final TextView layoutMainTv;

  @NonNull
  public final TextView layoutSubTv;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout notifyBadgeRoot;

  @NonNull
  public final TextView notifyBadgeTv;

  /**
   * The tile shown; its name and description fill the two text views.
   */
  @Bindable
  protected CustomGridList mGridlist;

  /**
   * The grid tile is not observed, so implementations pass 0 local fields.
   */
  protected CustomeGridLayoutRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView layoutIv, TextView layoutMainTv, TextView layoutSubTv, LinearLayout mainLayout,
      RelativeLayout notifyBadgeRoot, TextView notifyBadgeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIv = layoutIv;
    this.layoutMainTv = layoutMainTv;
    this.layoutSubTv = layoutSubTv;
    this.mainLayout = mainLayout;
    this.notifyBadgeRoot = notifyBadgeRoot;
    this.notifyBadgeTv = notifyBadgeTv;
  }

  /**
   * Implementations store the tile and schedule a rebind of its texts.
   */
  public abstract void setGridlist(@Nullable CustomGridList gridlist);

  /**
   * Null until a tile is set.
   */
  @Nullable
  public CustomGridList getGridlist() {
    return mGridlist;
  }

  /**
   * With attachToRoot true the tile is added to root. With false, root only supplies the layout
   * params.
   */
  @NonNull
  public static CustomeGridLayoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomeGridLayoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<CustomeGridLayoutRowBinding>inflateInternal(inflater, R.layout.custome_grid_layout_row, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the tile's root are not applied until it is added to
   * one.
   */
  @NonNull
  public static CustomeGridLayoutRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomeGridLayoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomeGridLayoutRowBinding>inflateInternal(inflater, R.layout.custome_grid_layout_row, null, false, component);
  }

  /**
   * For a view already inflated from custome_grid_layout_row. The returned binding then drives
   * that view.
   */
  public static CustomeGridLayoutRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomeGridLayoutRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from custome_grid_layout_row, or the cast fails.
    return (CustomeGridLayoutRowBinding)bind(component, view, R.layout.custome_grid_layout_row);
  }
}
