/*
 * Holds typed references to every view of the parent registration layout and one bindable
 * reference to the registration activity, and has no binding logic of its own. The inflate
 * overloads create fragment_parent_register, and the bind overloads map an existing view. Both
 * return whatever implementation the data binding mapper registers for that layout. Callers then
 * read and write the views through the public fields, and setParentRegister and getParentRegister
 * store and return the activity.
 */
package com.veltavex.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.R;
import com.veltavex.parent.activity.ParentRegisterActivity;

import com.rilixtech.CountryCodePicker;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the parent registration screen: school, names, gender, date of birth, e-mail,
 * mobile, place, address, nationality and password, with cancel and submit buttons.
 */
public abstract class FragmentParentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ButtonLay;

  @NonNull
  public final EditText addressET;

  @NonNull
  public final CardView cancelCv;

  @NonNull
  public final ImageView captureImageIv;

  @NonNull
  public final LinearLayout confirmPasswordRoot;

  @NonNull
  public final EditText confirmPswEt;

  @NonNull
  public final TextView confirmPswTv;

  /**
   * Held as a TextView, unlike the EditText inputs around it, so by type it is not a text entry
   * field.
   */
  @NonNull
  public final TextView dobTv;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final TextView emailTV;

  @NonNull
  public final EditText firstNameEt;

  /**
   * A plain Spinner, while the school picker is an AppCompatSpinner. Both need an adapter before
   * they show any choices.
   */
  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final LinearLayout linLayForAddress;

  @NonNull
  public final LinearLayout linLayOfEmail;

  @NonNull
  public final LinearLayout linLayOfdob;

  @NonNull
  public final LinearLayout linLayOfgender;

  @NonNull
  public final LinearLayout linLayOfmobile;

  @NonNull
  public final LinearLayout linLayOfplace;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final EditText mobileET;

  @NonNull
  public final LinearLayout nameRoot;

  @NonNull
  public final TextView nameTV;

  /**
   * Typed as the rilixtech CountryCodePicker widget, not an EditText, so EditText calls do not
   * apply to it.
   */
  @NonNull
  public final CountryCodePicker nationalityET;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final LinearLayout passwordRoot;

  @NonNull
  public final TextView passwordTV;

  @NonNull
  public final EditText placeEt;

  @NonNull
  public final LinearLayout schoolRoot;

  /**
   * With no adapter set, reading its selection gives no item.
   */
  @NonNull
  public final AppCompatSpinner schoolSelectSpinner;

  @NonNull
  public final ScrollView scrollviewRoot;

  @NonNull
  public final CardView submitCv;

  @NonNull
  public final ImageView takePhotoIv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvInvisibleError;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView userProfileIv;

  /**
   * The registration screen that owns this binding.
   */
  @Bindable
  protected ParentRegisterActivity mParentRegister;

  /**
   * Parameters are sorted by field name in character-code order, which is why ButtonLay comes
   * before addressET and linLayOfEmail before linLayOfdob. Each is assigned one to one. Many share
   * a type, such as the EditTexts and LinearLayouts, so an implementation that swaps two still
   * compiles but wires fields to the wrong views.
   */
  protected FragmentParentRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ButtonLay, EditText addressET, CardView cancelCv,
      ImageView captureImageIv, LinearLayout confirmPasswordRoot, EditText confirmPswEt,
      TextView confirmPswTv, TextView dobTv, EditText emailET, TextView emailTV,
      EditText firstNameEt, Spinner genderSpinner, TextView headerTv, EditText lastNameEt,
      LinearLayout linLayForAddress, LinearLayout linLayOfEmail, LinearLayout linLayOfdob,
      LinearLayout linLayOfgender, LinearLayout linLayOfmobile, LinearLayout linLayOfplace,
      LinearLayout linearLayout1, EditText mobileET, LinearLayout nameRoot, TextView nameTV,
      CountryCodePicker nationalityET, EditText passwordEt, LinearLayout passwordRoot,
      TextView passwordTV, EditText placeEt, LinearLayout schoolRoot,
      AppCompatSpinner schoolSelectSpinner, ScrollView scrollviewRoot, CardView submitCv,
      ImageView takePhotoIv, TextView textView, TextView tvInvisibleError,
      CircleImageView userProfileIv) {
    // _localFieldCount tells the base class how many observable fields the implementation listens
    // to.
    super(_bindingComponent, _root, _localFieldCount);
    this.ButtonLay = ButtonLay;
    this.addressET = addressET;
    this.cancelCv = cancelCv;
    this.captureImageIv = captureImageIv;
    this.confirmPasswordRoot = confirmPasswordRoot;
    this.confirmPswEt = confirmPswEt;
    this.confirmPswTv = confirmPswTv;
    this.dobTv = dobTv;
    this.emailET = emailET;
    this.emailTV = emailTV;
    this.firstNameEt = firstNameEt;
    this.genderSpinner = genderSpinner;
    this.headerTv = headerTv;
    this.lastNameEt = lastNameEt;
    this.linLayForAddress = linLayForAddress;
    this.linLayOfEmail = linLayOfEmail;
    this.linLayOfdob = linLayOfdob;
    this.linLayOfgender = linLayOfgender;
    this.linLayOfmobile = linLayOfmobile;
    this.linLayOfplace = linLayOfplace;
    this.linearLayout1 = linearLayout1;
    this.mobileET = mobileET;
    this.nameRoot = nameRoot;
    this.nameTV = nameTV;
    this.nationalityET = nationalityET;
    this.passwordEt = passwordEt;
    this.passwordRoot = passwordRoot;
    this.passwordTV = passwordTV;
    this.placeEt = placeEt;
    this.schoolRoot = schoolRoot;
    this.schoolSelectSpinner = schoolSelectSpinner;
    this.scrollviewRoot = scrollviewRoot;
    this.submitCv = submitCv;
    this.takePhotoIv = takePhotoIv;
    this.textView = textView;
    this.tvInvisibleError = tvInvisibleError;
    this.userProfileIv = userProfileIv;
  }

  /**
   * Stores the screen; the layout binds no expression to it.
   */
  public abstract void setParentRegister(@Nullable ParentRegisterActivity parentRegister);

  /**
   * Returns the last activity given to setParentRegister, or null if none was set.
   */
  @Nullable
  public ParentRegisterActivity getParentRegister() {
    return mParentRegister;
  }

  @NonNull
  public static FragmentParentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app set one. With attachToRoot true,
    // the inflated view is added to root and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper picks the implementation from the tag on the inflated root.
    return ViewDataBinding.<FragmentParentRegisterBinding>inflateInternal(inflater, R.layout.fragment_parent_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against one and the
    // view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attached form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentParentRegisterBinding>inflateInternal(inflater, R.layout.fragment_parent_register, null, false, component);
  }

  public static FragmentParentRegisterBinding bind(@NonNull View view) {
    // Maps an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_parent_register, or the cast fails.
    return (FragmentParentRegisterBinding)bind(component, view, R.layout.fragment_parent_register);
  }
}
