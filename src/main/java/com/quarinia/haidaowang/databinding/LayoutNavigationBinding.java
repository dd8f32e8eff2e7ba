/*
 * Gives typed access to the three TabButton items of the layout_navigation layout and its
 * LinearLayout root. An inflate overload builds the tree, and bind resolves nav_item_home,
 * nav_item_my and nav_item_news in that order. When several are absent, the error names the first
 * of these.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.tab.TabButton;

public final class LayoutNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabButton navItemHome;

  @NonNull
  public final TabButton navItemMy;

  @NonNull
  public final TabButton navItemNews;

  /**
   * Private; reached only from bind once all three buttons are found.
   */
  private LayoutNavigationBinding(@NonNull LinearLayout rootView, @NonNull TabButton navItemHome,
      @NonNull TabButton navItemMy, @NonNull TabButton navItemNews) {
    this.rootView = rootView;
    this.navItemHome = navItemHome;
    this.navItemMy = navItemMy;
    this.navItemNews = navItemNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, and the parent only provides layout params. A null
    // parent therefore yields a root with no layout params.
    View root = inflater.inflate(R.layout.layout_navigation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out keeps id at the failed lookup. For example, if only nav_item_my is absent, id
    // is R.id.nav_item_my.
    missingId: {
      id = R.id.nav_item_home;
      TabButton navItemHome = ViewBindings.findChildViewById(rootView, id);
      if (navItemHome == null) {
        break missingId;
      }

      id = R.id.nav_item_my;
      TabButton navItemMy = ViewBindings.findChildViewById(rootView, id);
      if (navItemMy == null) {
        break missingId;
      }

      id = R.id.nav_item_news;
      TabButton navItemNews = ViewBindings.findChildViewById(rootView, id);
      if (navItemNews == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutNavigationBinding((LinearLayout) rootView, navItemHome, navItemMy,
          navItemNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
