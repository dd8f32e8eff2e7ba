/*
 * Holds typed references to the views of R.layout.activity_about in final fields that are set
 * once. Callers either use an inflate overload, which always ends in bind, or pass an already
 * inflated root straight to bind. bind looks up each required view by id in a fixed order and
 * stops at the first one absent, throwing a NullPointerException that names that id. The tab bar
 * is wrapped in its own LayoutTabbarBinding rather than kept as a plain view.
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

/**
 * The constructor is private, so instances come only from bind, and only after every lookup there
 * succeeded.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appservice;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final LinearLayout btnVersion;

  @NonNull
  public final TextView btnVersionTitle;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Refers to the same object as rootView; bind takes it from the root by cast rather than by id
   * lookup.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Nested binding for the tab bar view; reach the tab bar's inner views through it, not through
   * this class.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final LinearLayout versionIntroduction;

  @NonNull
  public final TextView versionIntroductionTitle;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appTitle,
      @NonNull TextView appservice, @NonNull FrameLayout bgimg, @NonNull LinearLayout btnVersion,
      @NonNull TextView btnVersionTitle, @NonNull LinearLayout feedback,
      @NonNull TextView feedbackTitle, @NonNull LinearLayout main, @NonNull LayoutTabbarBinding tabbar,
      @NonNull TextView versionCode, @NonNull LinearLayout versionIntroduction,
      @NonNull TextView versionIntroductionTitle) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.appservice = appservice;
    this.bgimg = bgimg;
    this.btnVersion = btnVersion;
    this.btnVersionTitle = btnVersionTitle;
    this.feedback = feedback;
    this.feedbackTitle = feedbackTitle;
    this.main = main;
    this.tabbar = tabbar;
    this.versionCode = versionCode;
    this.versionIntroduction = versionIntroduction;
    this.versionIntroductionTitle = versionIntroductionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // layout root's own layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind needs;
    // attaching is done by addView instead, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed,
    // which the code after the block uses for its message.
    missingId: {
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.appservice;
      TextView appservice = ViewBindings.findChildViewById(rootView, id);
      if (appservice == null) {
        break missingId;
      }

      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btn_version;
      LinearLayout btnVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnVersion == null) {
        break missingId;
      }

      id = R.id.btn_version_title;
      TextView btnVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnVersionTitle == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      // Cast, not lookup: if the layout's root is not a LinearLayout this throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Checks on the tab bar's inner views, if any, are left to LayoutTabbarBinding.bind, not to
      // this block.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.version_introduction;
      LinearLayout versionIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (versionIntroduction == null) {
        break missingId;
      }

      id = R.id.version_introduction_title;
      TextView versionIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionIntroductionTitle == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, appTitle, appservice, bgimg,
          btnVersion, btnVersionTitle, feedback, feedbackTitle, main, binding_tabbar, versionCode,
          versionIntroduction, versionIntroductionTitle);
    }
    // Example: if feedback is absent, the five lookups before it succeed, the sixth returns null
    // and breaks out, and the message ends with a resource name of the form package:id/feedback.
    // Only the first absent id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
