/*
 * Binds the update screen into one object of typed fields. Its FrameLayout root holds an update
 * button, an image, a layout with an info title and text, and a progress bar. inflate creates the
 * tree and calls bind. bind looks up all six children and stops with a NullPointerException naming
 * the first absent id; otherwise it casts the root and passes everything to the private
 * constructor.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityUpdateBinding implements ViewBinding {
  /**
   * The root has no public field here, so getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateInfoTitle;

  @NonNull
  public final ProgressBar updatabar;

  private ActivityUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView imageView, @NonNull LinearLayout llUpdate,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvUpdateInfoTitle,
      @NonNull ProgressBar updatabar) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imageView = imageView;
    this.llUpdate = llUpdate;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateInfoTitle = tvUpdateInfoTitle;
    this.updatabar = updatabar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout parameters; the view is added to it by hand only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fixed order decides which id the error reports. With btn_update and updatabar both
      // missing, only btn_update is named.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_info_title;
      TextView tvUpdateInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoTitle == null) {
        break missingId;
      }

      id = R.id.updatabar;
      ProgressBar updatabar = ViewBindings.findChildViewById(rootView, id);
      if (updatabar == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root that is not a
      // FrameLayout fails with ClassCastException at this point.
      return new ActivityUpdateBinding((FrameLayout) rootView, btnUpdate, imageView, llUpdate,
          tvUpdateInfo, tvUpdateInfoTitle, updatabar);
    }
    // id holds the value assigned just before the failed lookup, and getResourceName turns it into
    // a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
