/*
 * Inflates the activity_forget_pwd layout, or wraps a root that is already inflated, and exposes
 * its views as final typed fields. Both inflate overloads end in bind, which is the only caller of
 * the private constructor. As a result, an instance exists only when all eleven looked-up views
 * were found, and a missing one raises an exception instead of leaving a field null. The root must
 * be a LinearLayout, because bind casts it for both rootView and main, so those two fields hold
 * the same view.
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

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Holds the same object as main; it is kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPwd;

  @NonNull
  public final ClearableEditText captcha;

  /**
   * This is not found by id: bind fills it with the root itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ClearableEditText pwd;

  @NonNull
  public final ClearableEditText resetpwd;

  @NonNull
  public final TextView sendCaptcha;

  @NonNull
  public final CheckBox showpwd;

  @NonNull
  public final CheckBox showresetpwd;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ClearableEditText tel;

  @NonNull
  public final TextView title;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnPwd, @NonNull ClearableEditText captcha, @NonNull LinearLayout main,
      @NonNull ClearableEditText pwd, @NonNull ClearableEditText resetpwd,
      @NonNull TextView sendCaptcha, @NonNull CheckBox showpwd, @NonNull CheckBox showresetpwd,
      @NonNull TextView subtitle, @NonNull ClearableEditText tel, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPwd = btnPwd;
    this.captcha = captcha;
    this.main = main;
    this.pwd = pwd;
    this.resetpwd = resetpwd;
    this.sendCaptcha = sendCaptcha;
    this.showpwd = showpwd;
    this.showresetpwd = showresetpwd;
    this.subtitle = subtitle;
    this.tel = tel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a given parent only shapes the root's layout params.
    // Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id still holding the id
    // that failed. Lookups run in alphabetical field order, so if captcha and tel are both absent,
    // captcha is checked first and is the one named.
    missingId: {
      id = R.id.btn_back;
      // Assigning the generic result to a typed local inserts a cast, so a view of another class
      // under this id throws ClassCastException here.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pwd;
      Button btnPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnPwd == null) {
        break missingId;
      }

      id = R.id.captcha;
      ClearableEditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      // Skips the lookup and reuses the root, so main can never be the reported missing id. A root
      // that is not a LinearLayout fails here with ClassCastException.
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

      id = R.id.send_captcha;
      TextView sendCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (sendCaptcha == null) {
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

      id = R.id.tel;
      ClearableEditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityForgetPwdBinding((LinearLayout) rootView, btnBack, btnPwd, captcha, main,
          pwd, resetpwd, sendCaptcha, showpwd, showresetpwd, subtitle, tel, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
