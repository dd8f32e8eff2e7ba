/*
 * Wraps an inflated item_mini view tree so callers reach its five children through typed fields
 * instead of repeated findViewById calls. Control runs from inflate, which inflates the layout and
 * may add it to the parent, into bind, which checks every child before the private constructor
 * stores them. A binding keeps no state beyond the views it found, and getRoot returns the view to
 * hand to a container.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

/**
 * Binding for item_mini, one service tile of the home grid: a FrameLayout root holding the
 * required back, border and icon ImageViews and the service_name and content TextViews.
 */
public final class ItemMiniBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView border;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView serviceName;

  private ItemMiniBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView border, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.back = back;
    this.border = border;
    this.content = content;
    this.icon = icon;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and the view
    // is added only afterwards; passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // With border and icon both missing, the break after border fires first, so the error names
      // border.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than the missing-view message.
      return new ItemMiniBinding((FrameLayout) rootView, back, border, content, icon, serviceName);
    }
    // id holds the last id tried, which is the failing one because each earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
