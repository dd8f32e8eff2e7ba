/*
 * Holds typed references to the views of R.layout.activity_change_pwd: four ClearableEditText
 * inputs with their title labels, two CheckBoxes, a send_captcha label, the post button and the
 * tab bar. Both inflate overloads inflate the layout without attaching it and then call bind,
 * which resolves each required view by id under the root in a fixed order. The first id that
 * resolves to null ends the search and is named in a NullPointerException; a root that is not a
 * LinearLayout fails with ClassCastException instead.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.ClearableEditText;
import com.quarinia.haidaowang.R;

/**
 * The constructor is private, so instances come only from bind after every lookup succeeded, which
 * is why each field can be marked NonNull.
 */
public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final ClearableEditText captcha;

  @NonNull
  public final TextView captchaTitle;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ClearableEditText pwd;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final ClearableEditText resetpwd;

  @NonNull
  public final TextView resetpwdTitle;

  @NonNull
  public final TextView sendCaptcha;

  @NonNull
  public final CheckBox showpwd;

  @NonNull
  public final CheckBox showresetpwd;

  /**
   * Nested binding for the tab bar view; its inner views are reached through it.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final ClearableEditText tel;

  @NonNull
  public final TextView telTitle;

  private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgimg,
      @NonNull Button btnPost, @NonNull ClearableEditText captcha, @NonNull TextView captchaTitle,
      @NonNull LinearLayout main, @NonNull ClearableEditText pwd, @NonNull TextView pwdTitle,
      @NonNull ClearableEditText resetpwd, @NonNull TextView resetpwdTitle,
      @NonNull TextView sendCaptcha, @NonNull CheckBox showpwd, @NonNull CheckBox showresetpwd,
      @NonNull LayoutTabbarBinding tabbar, @NonNull ClearableEditText tel, @NonNull TextView telTitle) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.btnPost = btnPost;
    this.captcha = captcha;
    this.captchaTitle = captchaTitle;
    this.main = main;
    this.pwd = pwd;
    this.pwdTitle = pwdTitle;
    this.resetpwd = resetpwd;
    this.resetpwdTitle = resetpwdTitle;
    this.sendCaptcha = sendCaptcha;
    this.showpwd = showpwd;
    this.showresetpwd = showresetpwd;
    this.tabbar = tabbar;
    this.tel = tel;
    this.telTitle = telTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own layout attributes produce no LayoutParams, so
    // prefer the three-argument form when the view will go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; attaching is done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the failing id; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btn_post;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.captcha;
      // findChildViewById returns whatever type the caller asks for, so a view at this id that is
      // not a ClearableEditText fails with ClassCastException at this assignment, not with the
      // missing-view message.
      ClearableEditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.captcha_title;
      TextView captchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (captchaTitle == null) {
        break missingId;
      }

      // The root cast sits between the captcha_title and pwd lookups, so a wrong root type is
      // detected only after those earlier lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pwd;
      ClearableEditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.resetpwd;
      ClearableEditText resetpwd = ViewBindings.findChildViewById(rootView, id);
      if (resetpwd == null) {
        break missingId;
      }

      id = R.id.resetpwd_title;
      TextView resetpwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetpwdTitle == null) {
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

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Checks on the tab bar's inner views, if any, are left to LayoutTabbarBinding.bind.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.tel;
      ClearableEditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.tel_title;
      TextView telTitle = ViewBindings.findChildViewById(rootView, id);
      if (telTitle == null) {
        break missingId;
      }

      return new ActivityChangePwdBinding((LinearLayout) rootView, bgimg, btnPost, captcha,
          captchaTitle, main, pwd, pwdTitle, resetpwd, resetpwdTitle, sendCaptcha, showpwd,
          showresetpwd, binding_tabbar, tel, telTitle);
    }
    // Example: if showresetpwd is absent, the ten lookups before it succeed, it returns null, and
    // the message ends with package:id/showresetpwd; a later absent id such as tel would go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
