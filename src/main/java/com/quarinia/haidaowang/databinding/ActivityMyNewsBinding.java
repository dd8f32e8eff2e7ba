/*
 * Binds the activity_my_news layout: an empty-state LinearLayout, a RecyclerView, and an included
 * tab bar exposed as its own LayoutTabbarBinding rather than as a bare view. bind finds each child
 * under the root in order, casts the root for main, and wraps the tab bar view by calling
 * LayoutTabbarBinding.bind on it, so both bindings are built together. The first absent id aborts
 * with a NullPointerException naming it.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityMyNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layEmpty;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Built from the view with id tabbar, so the views inside the tab bar are reached through this
   * nested binding.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  private ActivityMyNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layEmpty,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerview,
      @NonNull LayoutTabbarBinding tabbar) {
    this.rootView = rootView;
    this.layEmpty = layEmpty;
    this.main = main;
    this.recyclerview = recyclerview;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNewsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lay_empty;
      LinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      // main is the cast root, not a lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Runs only after the tabbar view was found. Any exception from LayoutTabbarBinding.bind
      // passes out of this bind unchanged, since nothing here catches it.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      return new ActivityMyNewsBinding((LinearLayout) rootView, layEmpty, main, recyclerview,
          binding_tabbar);
    }
    // id still holds the last id assigned before the break. For example, it is R.id.recyclerview
    // when the list is missing but lay_empty was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
