/*
 * Holds typed references to the views of the activity_login_test layout: phone, password and
 * captcha inputs, a provision checkbox and text, the two login-mode tabs and their panels, and the
 * action controls. inflate builds the view tree and hands it to bind, which looks up each child by
 * id under the root and passes them all to the private constructor. Since only bind calls that
 * constructor, every field of an instance refers to a real view. A layout change that drops or
 * renames one of these ids fails when the binding is built, not when the field is first used. The
 * root LinearLayout doubles as main.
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

public final class ActivityLoginTestBinding implements ViewBinding {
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
   * Typed as plain View, so bind only checks that some view with id type_code exists, whatever its
   * class.
   */
  @NonNull
  public final View typeCode;

  @NonNull
  public final TextView typeCodeTitle;

  @NonNull
  public final View typePwd;

  @NonNull
  public final TextView typePwdTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. It just stores references, so its
   * parameter order must match the argument list in bind when a field is added.
   */
  private ActivityLoginTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDingtalk,
      @NonNull AppCompatButton btnLogin, @NonNull ClearableEditText captcha,
      @NonNull CheckBox checkProvision, @NonNull TextView contentProvision,
      @NonNull TextView forgotPwd, @NonNull LinearLayout layCode, @NonNull LinearLayout layPwd,
      @NonNull FrameLayout loginByCode, @NonNull FrameLayout loginByPwd,
      @NonNull TextView loginSubtitle, @NonNull TextView loginThirdparty,
      @NonNull TextView loginTitle, @NonNull LinearLayout main, @NonNull ClearableEditText password,
      @NonNull TextView sendCaptcha, @NonNull CheckBox showpwd, @NonNull ClearableEditText tel,
      @NonNull View typeCode, @NonNull TextView typeCodeTitle, @NonNull View typePwd,
      @NonNull TextView typePwdTitle) {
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLoginTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // always false here and is done by addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stops at the first absent one. For example, if both captcha
   * and tel are missing, id still holds R.id.captcha at the break, so only captcha is named.
   */
  @NonNull
  public static ActivityLoginTestBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path;
    // normal completion returns from inside it.
    missingId: {
      id = R.id.btn_dingtalk;
      ImageView btnDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (btnDingtalk == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // Each typed lookup also acts as a class check: a view of another class under this id fails
      // with ClassCastException, not the missing-view error.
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

      // main is not looked up: the root itself is cast. A layout whose root is not a LinearLayout
      // fails here with ClassCastException, and this happens only after the thirteen lookups
      // before it have passed.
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

      // This second cast of the root cannot fail, because the same cast for main has already
      // succeeded.
      return new ActivityLoginTestBinding((LinearLayout) rootView, btnDingtalk, btnLogin, captcha,
          checkProvision, contentProvision, forgotPwd, layCode, layPwd, loginByCode, loginByPwd,
          loginSubtitle, loginThirdparty, loginTitle, main, password, sendCaptcha, showpwd, tel,
          typeCode, typeCodeTitle, typePwd, typePwdTitle);
    }
    // Reached only by break. id holds the id of the failing lookup, and getResourceName turns it
    // into a package:type/entry string, so the message ends in id/btn_login when btn_login was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces at bind time, before any caller can reach a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
