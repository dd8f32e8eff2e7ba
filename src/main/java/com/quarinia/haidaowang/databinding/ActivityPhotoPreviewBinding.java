/*
 * Binds the activity_photo_preview layout, whose root is a RelativeLayout, to a ProgressBar and a
 * TouchImageView found by id. There is no main field, so the root is reachable only through
 * getRoot. bind checks pb_loading, then photoview, and throws a NullPointerException naming the
 * first one absent.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.TouchImageView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TouchImageView photoview;

  private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TouchImageView photoview) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.photoview = photoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.photoview;
      // The found view must be a TouchImageView; a plain ImageView under this id would fail the
      // cast with ClassCastException rather than the missing-view error.
      TouchImageView photoview = ViewBindings.findChildViewById(rootView, id);
      if (photoview == null) {
        break missingId;
      }

      // This cast is the only check on the root's type; a root of any other class throws
      // ClassCastException here, after both children were found.
      return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, pbLoading, photoview);
    }
    // If only photoview is missing, id was last set to R.id.photoview, so the message ends in
    // id/photoview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
