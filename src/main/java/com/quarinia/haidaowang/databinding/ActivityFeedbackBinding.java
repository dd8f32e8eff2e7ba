/*
 * Inflates the feedback form layout and hands its root and required child views to callers as
 * final fields, so widgets are reached without per-view lookups. Both inflate overloads end in
 * bind, which checks each required id in turn and either builds the binding or throws, naming the
 * first id it could not find. The tab bar entry is wrapped in a LayoutTabbarBinding rather than
 * held as a plain view. Once constructed, an instance holds only these references and none of them
 * changes.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; the same object is also exposed as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final LinearLayout btnPhoto;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText contact;

  @NonNull
  public final TextView contactSubtitle;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView feedfackContentTitle;

  @NonNull
  public final TextView feedfackTitle;

  @NonNull
  public final RecyclerView imgRecyclerview;

  /**
   * Same instance as rootView. bind gets it by casting the root rather than by an id lookup,
   * because the child search never matches the root itself.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A nested binding for the included tab bar, not a view; its own children are reached through
   * it.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling here.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgimg,
      @NonNull LinearLayout btnPhoto, @NonNull Button btnPost, @NonNull EditText contact,
      @NonNull TextView contactSubtitle, @NonNull TextView contactTitle, @NonNull EditText content,
      @NonNull TextView feedfackContentTitle, @NonNull TextView feedfackTitle,
      @NonNull RecyclerView imgRecyclerview, @NonNull LinearLayout main,
      @NonNull TextView photoTitle, @NonNull RecyclerView recyclerview,
      @NonNull LayoutTabbarBinding tabbar) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.btnPhoto = btnPhoto;
    this.btnPost = btnPost;
    this.contact = contact;
    this.contactSubtitle = contactSubtitle;
    this.contactTitle = contactTitle;
    this.content = content;
    this.feedfackContentTitle = feedfackContentTitle;
    this.feedfackTitle = feedfackTitle;
    this.imgRecyclerview = imgRecyclerview;
    this.main = main;
    this.photoTitle = photoTitle;
    this.recyclerview = recyclerview;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent; the
    // parent is still passed so the root gets layout params that suit it. Attaching is done by
    // hand below so that bind searches the layout root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. Lookups run in field order, so only the first missing id is ever
    // reported.
    missingId: {
      id = R.id.bgimg;
      // findChildViewById searches only below rootView and yields null for an absent id instead of
      // throwing, which is what the null checks rely on.
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      LinearLayout btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_post;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_subtitle;
      TextView contactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedfack_content_title;
      TextView feedfackContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedfackContentTitle == null) {
        break missingId;
      }

      id = R.id.feedfack_title;
      TextView feedfackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedfackTitle == null) {
        break missingId;
      }

      id = R.id.img_recyclerview;
      RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every id is present.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.photo_title;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // Found as a plain View and then passed to LayoutTabbarBinding.bind, which builds the
      // binding stored in the tabbar field.
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (TextView, RecyclerView), so a swap would still compile and silently bind the wrong
      // widget.
      return new ActivityFeedbackBinding((LinearLayout) rootView, bgimg, btnPhoto, btnPost, contact,
          contactSubtitle, contactTitle, content, feedfackContentTitle, feedfackTitle,
          imgRecyclerview, main, photoTitle, recyclerview, binding_tabbar);
    }
    // getResourceName turns the int into its full name; for example, a missing btn_post gives
    // "com.quarinia.haidaowang:id/btn_post", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
