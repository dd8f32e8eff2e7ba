/*
 * Inflates the font size settings layout and binds its root and required children into final
 * fields. These include three size buttons, several row groups with their text labels, phone and
 * username text, and the tab bar. Both inflate overloads reach bind, which resolves each id in
 * turn. It returns a full binding or throws NullPointerException naming the first id that failed.
 * The tab bar is held as a nested LayoutTabbarBinding, and no field changes after construction.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityFontsizeSetBinding implements ViewBinding {
  /**
   * Returned by getRoot; main is the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final LinearLayout changePwd;

  /**
   * Alias of rootView, taken by casting the root, since a child lookup never matches the root
   * view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout personalinformation;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout privacylist;

  /**
   * The three size buttons are separate required views; bind checks them in the order large,
   * medium, standard.
   */
  @NonNull
  public final Button sizeLarge;

  @NonNull
  public final Button sizeMedium;

  @NonNull
  public final Button sizeStandard;

  /**
   * A nested binding for the included tab bar rather than a view.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final TextView textChangePwd;

  @NonNull
  public final TextView textPersonalinformation;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textPrivacyTitle;

  @NonNull
  public final TextView textPrivacylist;

  @NonNull
  public final TextView textUserInfo;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView username;

  /**
   * Private, so only bind can create instances, and only after every lookup has returned non-null.
   */
  private ActivityFontsizeSetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgimg,
      @NonNull LinearLayout changePwd, @NonNull LinearLayout main,
      @NonNull LinearLayout personalinformation, @NonNull TextView phone,
      @NonNull LinearLayout privacy, @NonNull LinearLayout privacylist,
      @NonNull Button sizeLarge, @NonNull Button sizeMedium, @NonNull Button sizeStandard,
      @NonNull LayoutTabbarBinding tabbar, @NonNull TextView textChangePwd,
      @NonNull TextView textPersonalinformation, @NonNull TextView textPrivacy,
      @NonNull TextView textPrivacyTitle, @NonNull TextView textPrivacylist,
      @NonNull TextView textUserInfo, @NonNull LinearLayout userInfo, @NonNull TextView username) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.changePwd = changePwd;
    this.main = main;
    this.personalinformation = personalinformation;
    this.phone = phone;
    this.privacy = privacy;
    this.privacylist = privacylist;
    this.sizeLarge = sizeLarge;
    this.sizeMedium = sizeMedium;
    this.sizeStandard = sizeStandard;
    this.tabbar = tabbar;
    this.textChangePwd = textChangePwd;
    this.textPersonalinformation = textPersonalinformation;
    this.textPrivacy = textPrivacy;
    this.textPrivacyTitle = textPrivacyTitle;
    this.textPrivacylist = textPrivacylist;
    this.textUserInfo = textUserInfo;
    this.userInfo = userInfo;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontsizeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontsizeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind must search. The parent,
    // when given, still supplies fitting layout params.
    View root = inflater.inflate(R.layout.activity_fontsize_set, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontsizeSetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw. Checks run in field order, so
    // with several ids missing only the earliest, such as bgimg, is reported.
    missingId: {
      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      LinearLayout changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout. This cast runs before
      // the remaining lookups.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.personalinformation;
      LinearLayout personalinformation = ViewBindings.findChildViewById(rootView, id);
      if (personalinformation == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacylist;
      LinearLayout privacylist = ViewBindings.findChildViewById(rootView, id);
      if (privacylist == null) {
        break missingId;
      }

      // findChildViewById returns null for an absent id, which the check below turns into a break.
      id = R.id.size_large;
      Button sizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (sizeLarge == null) {
        break missingId;
      }

      id = R.id.size_medium;
      Button sizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (sizeMedium == null) {
        break missingId;
      }

      id = R.id.size_standard;
      Button sizeStandard = ViewBindings.findChildViewById(rootView, id);
      if (sizeStandard == null) {
        break missingId;
      }

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Built as soon as the tab bar view is found, before the text views after it are checked, so
      // any failure in the nested bind surfaces ahead of a missing text view.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.text_change_pwd;
      TextView textChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (textChangePwd == null) {
        break missingId;
      }

      id = R.id.text_personalinformation;
      TextView textPersonalinformation = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalinformation == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_privacy_title;
      TextView textPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.text_privacylist;
      TextView textPrivacylist = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacylist == null) {
        break missingId;
      }

      id = R.id.text_user_info;
      TextView textUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUserInfo == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly. Long runs share one
      // type (LinearLayout, Button, TextView), so a swap compiles but binds the wrong widget to a
      // field.
      return new ActivityFontsizeSetBinding((LinearLayout) rootView, bgimg, changePwd, main,
          personalinformation, phone, privacy, privacylist, sizeLarge, sizeMedium, sizeStandard,
          binding_tabbar, textChangePwd, textPersonalinformation, textPrivacy, textPrivacyTitle,
          textPrivacylist, textUserInfo, userInfo, username);
    }
    // getResourceName expands the int id to its full name, e.g.
    // "com.quarinia.haidaowang:id/size_medium", and that name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
