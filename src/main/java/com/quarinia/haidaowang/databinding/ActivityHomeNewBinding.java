/*
 * Inflates activity_home_new, or wraps a given root, and exposes five LinearLayouts found under
 * it, plus the root itself, as typed fields. Each inflate overload hands the root to bind, the
 * only caller of the private constructor, so a binding exists only once all five are found. The
 * main field and getRoot return the same root LinearLayout.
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

public final class ActivityHomeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dianzihuadan;

  @NonNull
  public final LinearLayout layTms;

  @NonNull
  public final LinearLayout layWuliu;

  /**
   * Set by bind to the root rather than looked up, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout wuchuanchengyun;

  @NonNull
  public final LinearLayout xiang;

  private ActivityHomeNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dianzihuadan, @NonNull LinearLayout layTms,
      @NonNull LinearLayout layWuliu, @NonNull LinearLayout main,
      @NonNull LinearLayout wuchuanchengyun, @NonNull LinearLayout xiang) {
    this.rootView = rootView;
    this.dianzihuadan = dianzihuadan;
    this.layTms = layTms;
    this.layWuliu = layWuliu;
    this.main = main;
    this.wuchuanchengyun = wuchuanchengyun;
    this.xiang = xiang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it, and inflation never attaches. Attaching,
    // when asked for, is a separate addView that requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups stop at the first miss. For example, with lay_tms and xiang both absent, id is left
    // at lay_tms, and that name goes into the exception.
    missingId: {
      id = R.id.dianzihuadan;
      LinearLayout dianzihuadan = ViewBindings.findChildViewById(rootView, id);
      if (dianzihuadan == null) {
        break missingId;
      }

      id = R.id.lay_tms;
      LinearLayout layTms = ViewBindings.findChildViewById(rootView, id);
      if (layTms == null) {
        break missingId;
      }

      id = R.id.lay_wuliu;
      LinearLayout layWuliu = ViewBindings.findChildViewById(rootView, id);
      if (layWuliu == null) {
        break missingId;
      }

      // The root is cast here, not searched, so a root that is not a LinearLayout throws
      // ClassCastException after three lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.wuchuanchengyun;
      LinearLayout wuchuanchengyun = ViewBindings.findChildViewById(rootView, id);
      if (wuchuanchengyun == null) {
        break missingId;
      }

      id = R.id.xiang;
      LinearLayout xiang = ViewBindings.findChildViewById(rootView, id);
      if (xiang == null) {
        break missingId;
      }

      return new ActivityHomeNewBinding((LinearLayout) rootView, dianzihuadan, layTms, layWuliu,
          main, wuchuanchengyun, xiang);
    }
    // Only reachable through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
