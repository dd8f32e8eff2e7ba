/*
 * Gives the start-up screen typed handles to its title text, logo, version text and two
 * guidelines, so callers never look them up by id themselves. Both inflate overloads build the
 * view tree and hand it to bind, which can also take a tree inflated elsewhere. bind checks the
 * children in a fixed order and reaches the private constructor only when all are present, so a
 * finished binding never holds a null view.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityStartUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView logo;

  /**
   * Refers to the same ConstraintLayout as rootView, because the layout root doubles as the view
   * named main.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView versionCode;

  private ActivityStartUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appTitle,
      @NonNull Guideline guideline, @NonNull Guideline guidelineBottom, @NonNull ImageView logo,
      @NonNull ConstraintLayout main, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.logo = logo;
    this.main = main;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. Attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_start_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order matters only for the error: if both app_title and logo are missing, the
      // exception names app_title.
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so no id check guards it, and a root of another
      // type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      return new ActivityStartUpBinding((ConstraintLayout) rootView, appTitle, guideline,
          guidelineBottom, logo, main, versionCode);
    }
    // getResourceName returns a package:type/entry name, so a missing logo gives a message ending
    // in :id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
