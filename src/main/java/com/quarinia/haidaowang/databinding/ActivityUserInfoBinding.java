/*
 * Binds the user information screen. Its LinearLayout root holds paired title and value texts for
 * email, phone, creation time, gender and nickname, a FrameLayout named bgimg, an edit button and
 * an included tab bar. A binding is created by inflate followed by bind, or by bind alone for an
 * existing tree. bind resolves thirteen children by id in a fixed order, reuses the root as main,
 * and turns the tab bar view into a LayoutTabbarBinding. The constructor stores them all
 * unchanged. A missing child ends bind with a NullPointerException naming the id, so no partial
 * binding is ever returned.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountEmailTitle;

  @NonNull
  public final TextView accountTel;

  @NonNull
  public final TextView accountTelTitle;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView createTimeTitle;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView genderTitle;

  /**
   * The same object as rootView. The layout root is exposed under this name as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView nickNameTitle;

  /**
   * A nested binding, not a View, so the tab bar's children are reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView accountEmail,
      @NonNull TextView accountEmailTitle, @NonNull TextView accountTel,
      @NonNull TextView accountTelTitle, @NonNull FrameLayout bgimg, @NonNull Button btnEdit,
      @NonNull TextView createTime, @NonNull TextView createTimeTitle, @NonNull TextView gender,
      @NonNull TextView genderTitle, @NonNull LinearLayout main, @NonNull TextView nickName,
      @NonNull TextView nickNameTitle, @NonNull LayoutTabbarBinding tabbar) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountEmailTitle = accountEmailTitle;
    this.accountTel = accountTel;
    this.accountTelTitle = accountTelTitle;
    this.bgimg = bgimg;
    this.btnEdit = btnEdit;
    this.createTime = createTime;
    this.createTimeTitle = createTimeTitle;
    this.gender = gender;
    this.genderTitle = genderTitle;
    this.main = main;
    this.nickName = nickName;
    this.nickNameTitle = nickNameTitle;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The parent only lends layout parameters, and addView below
   * is the single attach step, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order, so the first gap wins. If account_tel and nick_name are
      // both missing, the exception names account_tel.
      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_email_title;
      TextView accountEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTitle == null) {
        break missingId;
      }

      id = R.id.account_tel;
      TextView accountTel = ViewBindings.findChildViewById(rootView, id);
      if (accountTel == null) {
        break missingId;
      }

      id = R.id.account_tel_title;
      TextView accountTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTelTitle == null) {
        break missingId;
      }

      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.create_time_title;
      TextView createTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTitle == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, so a root of another type throws ClassCastException
      // here instead of a missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      TextView nickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // Found as a plain View because its contents are resolved by a separate binding on the next
      // line.
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Runs only once the tab bar view is known to exist, so a missing tabbar id is reported by
      // this method.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      // The argument order must match the constructor's parameter list. Most neighbours are
      // TextViews, so swapping two would still compile and silently bind the wrong view.
      return new ActivityUserInfoBinding((LinearLayout) rootView, accountEmail, accountEmailTitle,
          accountTel, accountTelTitle, bgimg, btnEdit, createTime, createTimeTitle, gender,
          genderTitle, main, nickName, nickNameTitle, binding_tabbar);
    }
    // id was set just before the failed lookup, so it names the missing view. An absent
    // gender_title, for example, yields a message ending in :id/gender_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
