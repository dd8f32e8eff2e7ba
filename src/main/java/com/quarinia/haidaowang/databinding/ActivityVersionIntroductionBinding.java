/*
 * Binds the version introduction screen: a LinearLayout root with a FrameLayout named bgimg, an
 * included tab bar and three update text views. inflate produces the tree and passes it to bind,
 * which finds the children one by one. bind casts the root for main and builds the tab bar's
 * nested binding before the text views are checked. The first missing id ends the process with a
 * NullPointerException instead of a binding.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityVersionIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgimg;

  /**
   * The layout root itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Holds the included tab bar's own binding, so its children are reached through this object
   * rather than by id.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateTitle;

  private ActivityVersionIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgimg, @NonNull LinearLayout main, @NonNull LayoutTabbarBinding tabbar,
      @NonNull TextView updateContent, @NonNull TextView updateInfo, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.main = main;
    this.tabbar = tabbar;
    this.updateContent = updateContent;
    this.updateInfo = updateInfo;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the parent only provides layout parameters. The explicit
    // addView then attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_version_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in order: with bgimg and update_title both missing, the error names bgimg.
      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException
      // here, before the tab bar is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // The nested binding is built before update_content, update_info and update_title are
      // checked. If one of them is missing, this binding is discarded when the exception is
      // thrown.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new ActivityVersionIntroductionBinding((LinearLayout) rootView, bgimg, main,
          binding_tabbar, updateContent, updateInfo, updateTitle);
    }
    // id holds whichever lookup failed last; getResourceName expands it into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
