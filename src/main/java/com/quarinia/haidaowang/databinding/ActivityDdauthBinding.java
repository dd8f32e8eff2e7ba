/*
 * Holds the one required view, try_auth, of R.layout.activity_ddauth, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up try_auth under the root and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityDdauthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tryAuth;

  private ActivityDdauthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tryAuth) {
    this.rootView = rootView;
    this.tryAuth = tryAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDdauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDdauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ddauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDdauthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.try_auth;
      TextView tryAuth = ViewBindings.findChildViewById(rootView, id);
      if (tryAuth == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDdauthBinding((ConstraintLayout) rootView, tryAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
