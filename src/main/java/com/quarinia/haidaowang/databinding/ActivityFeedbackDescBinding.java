/*
 * Inflates the feedback detail layout and binds its root and required children, including a delete
 * button, an image list and several text views, into final fields. Both inflate overloads lead to
 * bind, which checks each required id in turn. It returns a complete binding or throws
 * NullPointerException naming the first missing id. The tab bar is held as a nested
 * LayoutTabbarBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityFeedbackDescBinding implements ViewBinding {
  /**
   * The layout's top view, given out by getRoot and also stored as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView fbTitle;

  @NonNull
  public final RecyclerView imgRecyclerview;

  /**
   * Same object as rootView, obtained by casting; findChildViewById looks only at descendants, so
   * it could not return the root.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * A binding for the included tab bar, built from the view found under R.id.tabbar.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  /**
   * Reachable only through bind, after every lookup has succeeded.
   */
  private ActivityFeedbackDescBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgimg, @NonNull Button btnDel, @NonNull TextView contact,
      @NonNull TextView contactTitle, @NonNull TextView content, @NonNull TextView createTime,
      @NonNull TextView fbTitle, @NonNull RecyclerView imgRecyclerview,
      @NonNull LinearLayout main, @NonNull LayoutTabbarBinding tabbar) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.btnDel = btnDel;
    this.contact = contact;
    this.contactTitle = contactTitle;
    this.content = content;
    this.createTime = createTime;
    this.fbTitle = fbTitle;
    this.imgRecyclerview = imgRecyclerview;
    this.main = main;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs to search. The parent only supplies layout params; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_feedback_desc, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDescBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the throw below, so construction happens only when every id
    // resolves. The order of the checks decides which id is named when several are missing.
    missingId: {
      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.fb_title;
      TextView fbTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbTitle == null) {
        break missingId;
      }

      id = R.id.img_recyclerview;
      RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; no id can catch that case.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here unchanged.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      return new ActivityFeedbackDescBinding((LinearLayout) rootView, bgimg, btnDel, contact,
          contactTitle, content, createTime, fbTitle, imgRecyclerview, main, binding_tabbar);
    }
    // Runs only after a break. getResourceName expands the id to package, type and entry, e.g.
    // "com.quarinia.haidaowang:id/btn_del" when btn_del is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
