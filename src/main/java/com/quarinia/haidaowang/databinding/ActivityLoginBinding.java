/*
 * Inflates activity_login, or wraps a given root, and exposes twenty-one views found under it,
 * plus the root, as final typed fields. The two inflate overloads both end in bind, the only
 * caller of the private constructor. It looks up each view by id and throws on the first absent
 * one, so callers never see a null field. The types are fixed per field, except that typeCode and
 * typePwd are declared only as View, so any view class with those ids is accepted. main and
 * getRoot both return the same root LinearLayout.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.ClearableEditText;
import com.quarinia.haidaowang.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object is also stored in main; it is kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDingtalk;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ClearableEditText captcha;

  @NonNull
  public final CheckBox checkProvision;

  @NonNull
  public final TextView contentProvision;

  @NonNull
  public final TextView forgotPwd;

  @NonNull
  public final LinearLayout layCode;

  @NonNull
  public final LinearLayout layPwd;

  @NonNull
  public final FrameLayout loginByCode;

  @NonNull
  public final FrameLayout loginByPwd;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginThirdparty;

  @NonNull
  public final TextView loginTitle;

  /**
   * Not a lookup result: bind sets it to the root, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ClearableEditText password;

  @NonNull
  public final TextView sendCaptcha;

  @NonNull
  public final CheckBox showpwd;

  @NonNull
  public final ClearableEditText tel;

  /**
   * Declared as plain View, so bind accepts whatever view class carries type_code, and callers
   * must cast to use anything beyond View methods.
   */
  @NonNull
  public final View typeCode;

  @NonNull
  public final TextView typeCodeTitle;

  @NonNull
  public final View typePwd;

  @NonNull
  public final TextView typePwdTitle;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDingtalk,
      @NonNull AppCompatButton btnLogin, @NonNull ClearableEditText captcha,
      @NonNull CheckBox checkProvision, @NonNull TextView contentProvision,
      @NonNull TextView forgotPwd, @NonNull LinearLayout layCode, @NonNull LinearLayout layPwd,
      @NonNull FrameLayout loginByCode, @NonNull FrameLayout loginByPwd,
      @NonNull TextView loginSubtitle, @NonNull TextView loginThirdparty,
      @NonNull TextView loginTitle, @NonNull LinearLayout main,
      @NonNull ClearableEditText password, @NonNull TextView sendCaptcha,
      @NonNull CheckBox showpwd, @NonNull ClearableEditText tel, @NonNull View typeCode,
      @NonNull TextView typeCodeTitle, @NonNull View typePwd, @NonNull TextView typePwdTitle) {
    this.rootView = rootView;
    this.btnDingtalk = btnDingtalk;
    this.btnLogin = btnLogin;
    this.captcha = captcha;
    this.checkProvision = checkProvision;
    this.contentProvision = contentProvision;
    this.forgotPwd = forgotPwd;
    this.layCode = layCode;
    this.layPwd = layPwd;
    this.loginByCode = loginByCode;
    this.loginByPwd = loginByPwd;
    this.loginSubtitle = loginSubtitle;
    this.loginThirdparty = loginThirdparty;
    this.loginTitle = loginTitle;
    this.main = main;
    this.password = password;
    this.sendCaptcha = sendCaptcha;
    this.showpwd = showpwd;
    this.tel = tel;
    this.typeCode = typeCode;
    this.typeCodeTitle = typeCodeTitle;
    this.typePwd = typePwd;
    this.typePwdTitle = typePwdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is always false, so a given parent only shapes the root's layout
    // params. attachToParent is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Any failed lookup jumps out of the labeled block, leaving id at the value that failed.
    // Lookups run in alphabetical field order, so if check_provision and tel were both missing,
    // the message would name check_provision.
    missingId: {
      id = R.id.btn_dingtalk;
      ImageView btnDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (btnDingtalk == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // Assigning the generic lookup result to AppCompatButton inserts a cast. A view under
      // btn_login that is not an AppCompatButton therefore raises ClassCastException here rather
      // than returning null.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.captcha;
      ClearableEditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.check_provision;
      CheckBox checkProvision = ViewBindings.findChildViewById(rootView, id);
      if (checkProvision == null) {
        break missingId;
      }

      id = R.id.content_provision;
      TextView contentProvision = ViewBindings.findChildViewById(rootView, id);
      if (contentProvision == null) {
        break missingId;
      }

      id = R.id.forgot_pwd;
      TextView forgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwd == null) {
        break missingId;
      }

      id = R.id.lay_code;
      LinearLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.lay_pwd;
      LinearLayout layPwd = ViewBindings.findChildViewById(rootView, id);
      if (layPwd == null) {
        break missingId;
      }

      id = R.id.login_by_code;
      FrameLayout loginByCode = ViewBindings.findChildViewById(rootView, id);
      if (loginByCode == null) {
        break missingId;
      }

      id = R.id.login_by_pwd;
      FrameLayout loginByPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginByPwd == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_thirdparty;
      TextView loginThirdparty = ViewBindings.findChildViewById(rootView, id);
      if (loginThirdparty == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it never reaches the missing-id path. A root
      // that is not a LinearLayout throws ClassCastException here, after the first thirteen
      // lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.password;
      ClearableEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.tel;
      ClearableEditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.type_code;
      // Only null is checked for this view; no type beyond View is required.
      View typeCode = ViewBindings.findChildViewById(rootView, id);
      if (typeCode == null) {
        break missingId;
      }

      id = R.id.type_code_title;
      TextView typeCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeCodeTitle == null) {
        break missingId;
      }

      id = R.id.type_pwd;
      View typePwd = ViewBindings.findChildViewById(rootView, id);
      if (typePwd == null) {
        break missingId;
      }

      id = R.id.type_pwd_title;
      TextView typePwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (typePwdTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root is passed twice, as rootView
      // and as main.
      return new ActivityLoginBinding((LinearLayout) rootView, btnDingtalk, btnLogin, captcha,
          checkProvision, contentProvision, forgotPwd, layCode, layPwd, loginByCode, loginByPwd,
          loginSubtitle, loginThirdparty, loginTitle, main, password, sendCaptcha, showpwd, tel,
          typeCode, typeCodeTitle, typePwd, typePwdTitle);
    }
    // Runs only after a break; getResourceName gives the package:type/name form of id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
