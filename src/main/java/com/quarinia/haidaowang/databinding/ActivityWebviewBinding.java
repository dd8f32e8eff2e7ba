/*
 * Binds the web page screen, a LinearLayout root holding a progress bar, an included tab bar and a
 * WebView. bind checks block_pb, tabbar and webview in that order and wraps the tab bar view in a
 * LayoutTabbarBinding. It throws a NullPointerException naming the first id it cannot find. Both
 * inflate overloads end in bind.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar blockPb;

  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar blockPb,
      @NonNull LayoutTabbarBinding tabbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.blockPb = blockPb;
    this.tabbar = tabbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here. The view is attached by the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.block_pb;
      ProgressBar blockPb = ViewBindings.findChildViewById(rootView, id);
      if (blockPb == null) {
        break missingId;
      }

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // The tab bar's contents are resolved by its own binding, and only after the view itself was
      // found.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This layout has no main field, so the root is cast once, in the constructor call. A
      // non-LinearLayout root fails with ClassCastException only after all three lookups succeed.
      return new ActivityWebviewBinding((LinearLayout) rootView, blockPb, binding_tabbar, webview);
    }
    // id still holds the failed lookup. If webview is missing, the message ends in :id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
