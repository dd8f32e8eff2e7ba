/*
 * Holds typed references to the views of R.layout.activity_edit_user_info: two ClearableEditText
 * inputs with labels, a RadioGroup with two RadioButtons, two ImageViews, the post button and the
 * tab bar. Both inflate overloads inflate without attaching and then call bind, which resolves
 * each required view by id under the root in a fixed order. The first id resolving to null ends
 * the search and is named in a NullPointerException; a view of the wrong class, or a root that is
 * not a LinearLayout, fails with ClassCastException instead.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.ClearableEditText;
import com.quarinia.haidaowang.R;

/**
 * The constructor is private, so instances exist only after bind found every view, and the final
 * fields never change afterwards.
 */
public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText accountEmail;

  @NonNull
  public final TextView accountEmailTitle;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final ImageView btnPostPic;

  @NonNull
  public final RadioButton female;

  /**
   * The RadioGroup and both RadioButtons are separate fields found by separate lookups; the
   * binding holds no link between male, female and genderType.
   */
  @NonNull
  public final RadioGroup genderType;

  @NonNull
  public final TextView genderTypeTitle;

  @NonNull
  public final ImageView headPic;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final ClearableEditText nickName;

  @NonNull
  public final TextView nickNameTitle;

  /**
   * Nested binding for the tab bar view; its inner views are reached through it.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText accountEmail, @NonNull TextView accountEmailTitle,
      @NonNull FrameLayout bgimg, @NonNull Button btnPost, @NonNull ImageView btnPostPic,
      @NonNull RadioButton female, @NonNull RadioGroup genderType,
      @NonNull TextView genderTypeTitle, @NonNull ImageView headPic, @NonNull LinearLayout main,
      @NonNull RadioButton male, @NonNull ClearableEditText nickName, @NonNull TextView nickNameTitle,
      @NonNull LayoutTabbarBinding tabbar) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountEmailTitle = accountEmailTitle;
    this.bgimg = bgimg;
    this.btnPost = btnPost;
    this.btnPostPic = btnPostPic;
    this.female = female;
    this.genderType = genderType;
    this.genderTypeTitle = genderTypeTitle;
    this.headPic = headPic;
    this.main = main;
    this.male = male;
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
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; addView then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the failing id for the message after the
    // block.
    missingId: {
      id = R.id.account_email;
      // The generic lookup is cast here, so a view at this id that is not a ClearableEditText
      // fails with ClassCastException rather than the missing-view message.
      ClearableEditText accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_email_title;
      TextView accountEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTitle == null) {
        break missingId;
      }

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

      id = R.id.btn_post_pic;
      ImageView btnPostPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPostPic == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_type;
      RadioGroup genderType = ViewBindings.findChildViewById(rootView, id);
      if (genderType == null) {
        break missingId;
      }

      id = R.id.gender_type_title;
      TextView genderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTypeTitle == null) {
        break missingId;
      }

      id = R.id.head_pic;
      ImageView headPic = ViewBindings.findChildViewById(rootView, id);
      if (headPic == null) {
        break missingId;
      }

      // Cast, not lookup: the root serves as main, and it is checked only after the head_pic
      // lookup has passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.nick_name;
      ClearableEditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      TextView nickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Checks on the tab bar's inner views, if any, are left to LayoutTabbarBinding.bind.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      return new ActivityEditUserInfoBinding((LinearLayout) rootView, accountEmail,
          accountEmailTitle, bgimg, btnPost, btnPostPic, female, genderType, genderTypeTitle,
          headPic, main, male, nickName, nickNameTitle, binding_tabbar);
    }
    // Lookup order decides which id is reported. Example: with both head_pic and nick_name absent,
    // head_pic is looked up first, breaks out, and the message ends with package:id/head_pic, so
    // nick_name is not mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
