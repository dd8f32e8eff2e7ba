/*
 * Gives typed access to the root LinearLayout and the seven TextViews of the
 * layout_custom_login_dialog layout. Both inflate overloads create the view tree and pass it to
 * bind, which finds each child by ID and builds the instance. Bind can also take a tree inflated
 * elsewhere. References are fixed at construction, so an instance stays tied to one tree.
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

public final class LayoutCustomLoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView subtitle01;

  @NonNull
  public final TextView subtitle02;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private LayoutCustomLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView contentTitle, @NonNull TextView done,
      @NonNull TextView subtitle01, @NonNull TextView subtitle02, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.contentTitle = contentTitle;
    this.done = done;
    this.subtitle01 = subtitle01;
    this.subtitle02 = subtitle02;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done below by hand. The parent is still passed so the
    // inflater can give the root matching layout params.
    View root = inflater.inflate(R.layout.layout_custom_login_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoginDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried. For example, if cancel
    // and content exist but content_title does not, the message names content_title.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.subtitle01;
      TextView subtitle01 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle01 == null) {
        break missingId;
      }

      id = R.id.subtitle02;
      TextView subtitle02 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle02 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutCustomLoginDialogBinding((LinearLayout) rootView, cancel, content,
          contentTitle, done, subtitle01, subtitle02, title);
    }
    // getResourceName yields the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
