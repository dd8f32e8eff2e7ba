/*
 * Binds the system settings layout to typed fields: a LinearLayout root holding about, cache,
 * experience and font-size rows plus an included tab bar. inflate builds the tree and delegates to
 * bind, which is also the entry point for an existing tree. bind checks nine children by id in a
 * fixed order, treats the root as main, and wraps the tab bar view in its own LayoutTabbarBinding
 * before constructing this holder. An absent child stops the process with a NullPointerException
 * naming its id, and no partial binding is returned.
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

public final class ActivitySystemSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final TextView cacheTitle;

  @NonNull
  public final TextView experienceTitle;

  @NonNull
  public final TextView fileExperienceTitle;

  @NonNull
  public final LinearLayout fileFontsizeSet;

  @NonNull
  public final LinearLayout fontsizeSet;

  @NonNull
  public final TextView fontsizetype;

  /**
   * This is the root object itself, not a separate child, so main and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Holds a nested binding instead of a raw view, so the tab bar's own children are reached
   * through this field's members.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  private ActivitySystemSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView cacheSize, @NonNull TextView cacheTitle,
      @NonNull TextView experienceTitle, @NonNull TextView fileExperienceTitle,
      @NonNull LinearLayout fileFontsizeSet, @NonNull LinearLayout fontsizeSet,
      @NonNull TextView fontsizetype, @NonNull LinearLayout main,
      @NonNull LayoutTabbarBinding tabbar) {
    this.rootView = rootView;
    this.about = about;
    this.cacheSize = cacheSize;
    this.cacheTitle = cacheTitle;
    this.experienceTitle = experienceTitle;
    this.fileExperienceTitle = fileExperienceTitle;
    this.fileFontsizeSet = fileFontsizeSet;
    this.fontsizeSet = fontsizeSet;
    this.fontsizetype = fontsizetype;
    this.main = main;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters without adding the
    // view. addView then runs only on request, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_system_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so when cache_size and fontsize_set are both absent, only
      // cache_size is reported.
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.cache_title;
      TextView cacheTitle = ViewBindings.findChildViewById(rootView, id);
      if (cacheTitle == null) {
        break missingId;
      }

      id = R.id.experience_title;
      TextView experienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (experienceTitle == null) {
        break missingId;
      }

      id = R.id.file_experience_title;
      TextView fileExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileExperienceTitle == null) {
        break missingId;
      }

      id = R.id.file_fontsize_set;
      LinearLayout fileFontsizeSet = ViewBindings.findChildViewById(rootView, id);
      if (fileFontsizeSet == null) {
        break missingId;
      }

      id = R.id.fontsize_set;
      LinearLayout fontsizeSet = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeSet == null) {
        break missingId;
      }

      id = R.id.fontsizetype;
      TextView fontsizetype = ViewBindings.findChildViewById(rootView, id);
      if (fontsizetype == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabbar;
      // Fetched as a plain View because its contents are bound separately in the next step.
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // The nested bind runs only after the tab bar view is found, so a missing tabbar id is
      // reported by this method, not by the nested binding.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      return new ActivitySystemSetBinding((LinearLayout) rootView, about, cacheSize, cacheTitle,
          experienceTitle, fileExperienceTitle, fileFontsizeSet, fontsizeSet, fontsizetype, main,
          binding_tabbar);
    }
    // id still holds the last id tried, which is the missing one. Each successful lookup is
    // followed by assigning the next id before it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
