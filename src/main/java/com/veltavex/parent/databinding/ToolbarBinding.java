/*
 * Holds typed references to the nineteen views of the toolbar layout, for code that changes its
 * title, icons and student picker. The static inflate and bind methods pass the layout id to the
 * data binding library, which builds the matching subclass. That subclass maps the views and calls
 * the protected constructor, which stores them in these fields. The layout declares no variables,
 * so the fields are the binding's whole surface.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the app's toolbar: the title, the chat header, the add buttons and the student
 * picker that the screens show or hide. The layout declares no variables.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addNewChatAdministrator;

  @NonNull
  public final ImageView addNewChatTeacher;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final CircleImageView circleViewBg;

  @NonNull
  public final ImageView imgAddAuthPersons;

  @NonNull
  public final RelativeLayout layoutChatHeader;

  @NonNull
  public final RelativeLayout layoutToolbarPlusIcon;

  @NonNull
  public final LinearLayout layoutToolbarTitle;

  @NonNull
  public final ImageView newRegAddIv;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final CircleImageView studentImg;

  @NonNull
  public final RelativeLayout studentListRLayout;

  @NonNull
  public final Button studentSelectBtn;

  @NonNull
  public final Spinner studentSelectSpinner;

  @NonNull
  public final CircleImageView teacherIv;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * In the default implementation this is the layout's root view, slot 0.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarRootLayout;

  @NonNull
  public final TextView txtToolbar;

  /**
   * The subclass must pass the views in this parameter order, which is alphabetical by field name.
   * Two views of the same type given in swapped order would still compile and fill the wrong
   * fields.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addNewChatAdministrator, ImageView addNewChatTeacher, ImageView callIv,
      CircleImageView circleViewBg, ImageView imgAddAuthPersons, RelativeLayout layoutChatHeader,
      RelativeLayout layoutToolbarPlusIcon, LinearLayout layoutToolbarTitle, ImageView newRegAddIv,
      RelativeLayout rLayout, CircleImageView studentImg, RelativeLayout studentListRLayout,
      Button studentSelectBtn, Spinner studentSelectSpinner, CircleImageView teacherIv,
      TextView teacherNameTv, Toolbar toolbar, LinearLayout toolbarRootLayout,
      TextView txtToolbar) {
    // The local field count is the number of observables the layout watches; the default
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewChatAdministrator = addNewChatAdministrator;
    this.addNewChatTeacher = addNewChatTeacher;
    this.callIv = callIv;
    this.circleViewBg = circleViewBg;
    this.imgAddAuthPersons = imgAddAuthPersons;
    this.layoutChatHeader = layoutChatHeader;
    this.layoutToolbarPlusIcon = layoutToolbarPlusIcon;
    this.layoutToolbarTitle = layoutToolbarTitle;
    this.newRegAddIv = newRegAddIv;
    this.rLayout = rLayout;
    this.studentImg = studentImg;
    this.studentListRLayout = studentListRLayout;
    this.studentSelectBtn = studentSelectBtn;
    this.studentSelectSpinner = studentSelectSpinner;
    this.teacherIv = teacherIv;
    this.teacherNameTv = teacherNameTv;
    this.toolbar = toolbar;
    this.toolbarRootLayout = toolbarRootLayout;
    this.txtToolbar = txtToolbar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; with true the toolbar is
   * also added to it.
   */
  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload that takes a parent, but with no parent given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from one, so the caller supplies
    // them when it adds the view.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  /**
   * Returns the binding for a view that was already inflated from the toolbar layout.
   */
  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through to the library unchanged.
   */
  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from toolbar, or the cast fails.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
