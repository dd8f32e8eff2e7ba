/*
 * Binds the activity_reset_pwd layout: two ClearableEditText inputs (pwd, resetpwd), two
 * CheckBoxes (showpwd, showresetpwd), a back ImageView, a Button and two header TextViews. inflate
 * builds the view tree and delegates to bind. bind resolves the eight child ids in a fixed order,
 * casts the root for main, and only then calls the private constructor. A missing id stops the
 * walk at that point with a NullPointerException naming it, so every field of a returned instance
 * refers to a real view.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.ClearableEditText;
import com.quarinia.haidaowang.R;

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPwd;

  @NonNull
  public final LinearLayout main;

  /**
   * Declared as ClearableEditText, so the view under id pwd must be that class or its subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ClearableEditText pwd;

  @NonNull
  public final ClearableEditText resetpwd;

  @NonNull
  public final CheckBox showpwd;

  @NonNull
  public final CheckBox showresetpwd;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * main comes third here, after btnPwd, matching the order in which bind assigns it. Arguments
   * are positional, so adding a field means editing both this list and the call in bind.
   */
  private ActivityResetPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnPwd, @NonNull LinearLayout main, @NonNull ClearableEditText pwd,
      @NonNull ClearableEditText resetpwd, @NonNull CheckBox showpwd,
      @NonNull CheckBox showresetpwd, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPwd = btnPwd;
    this.main = main;
    this.pwd = pwd;
    this.resetpwd = resetpwd;
    this.showpwd = showpwd;
    this.showresetpwd = showresetpwd;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pwd;
      // Declared as Button, so an AppCompatButton under this id is also accepted, being a Button
      // subclass.
      Button btnPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnPwd == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another class throws ClassCastException after
      // btn_back and btn_pwd have already resolved.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pwd;
      ClearableEditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.resetpwd;
      ClearableEditText resetpwd = ViewBindings.findChildViewById(rootView, id);
      if (resetpwd == null) {
        break missingId;
      }

      id = R.id.showpwd;
      CheckBox showpwd = ViewBindings.findChildViewById(rootView, id);
      if (showpwd == null) {
        break missingId;
      }

      id = R.id.showresetpwd;
      CheckBox showresetpwd = ViewBindings.findChildViewById(rootView, id);
      if (showresetpwd == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityResetPwdBinding((LinearLayout) rootView, btnBack, btnPwd, main, pwd,
          resetpwd, showpwd, showresetpwd, subtitle, title);
    }
    // Reached only by break. If showresetpwd is missing, id was last set to R.id.showresetpwd, so
    // the message names it even though showpwd before it resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
