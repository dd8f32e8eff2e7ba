/*
 * Binds the activity_my_news_desc layout: TextViews for the title, time and content, plus a tab
 * bar wrapped as a nested LayoutTabbarBinding. bind looks up content, news_title, tabbar and time
 * in that order under the root, wraps the tabbar view as soon as it is found, and casts the root
 * for main. The first id that resolves to no view ends the walk with a NullPointerException
 * carrying that id's resource name.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityMyNewsDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView newsTitle;

  /**
   * Built by calling LayoutTabbarBinding.bind on the view with id tabbar, so the tab bar's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final TextView time;

  private ActivityMyNewsDescBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout main, @NonNull TextView newsTitle, @NonNull LayoutTabbarBinding tabbar,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.main = main;
    this.newsTitle = newsTitle;
    this.tabbar = tabbar;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNewsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNewsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_news_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNewsDescBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another class throws ClassCastException
      // here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // The nested binding is built before time is checked. If time is missing, the tab bar
      // binding is created and then dropped when the exception is thrown.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ActivityMyNewsDescBinding((LinearLayout) rootView, content, main, newsTitle,
          binding_tabbar, time);
    }
    // id is the last one assigned before the break. For example, with news_title absent the
    // message ends in id/news_title even though content resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
