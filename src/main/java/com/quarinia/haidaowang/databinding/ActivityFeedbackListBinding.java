/*
 * Inflates the feedback list layout and binds its root, an add button, the swipe-capable list, an
 * empty-state group with its text, and the tab bar into final fields. inflate leads to bind, which
 * validates each required id in turn. It builds the binding or throws NullPointerException naming
 * the first id not found.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityFeedbackListBinding implements ViewBinding {
  /**
   * Returned by getRoot; main refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgimg;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout layEmpty;

  @NonNull
  public final LinearLayout layFeedbackList;

  @NonNull
  public final LinearLayout main;

  /**
   * Typed as the library's SwipeRecyclerView, so the layout must declare that class under
   * R.id.recyclerview or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView recyclerview;

  /**
   * A nested binding over the included tab bar, not a view.
   */
  @NonNull
  public final LayoutTabbarBinding tabbar;

  @NonNull
  public final TextView textEmpty;

  private ActivityFeedbackListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgimg,
      @NonNull Button btnAdd, @NonNull LinearLayout layEmpty, @NonNull LinearLayout layFeedbackList,
      @NonNull LinearLayout main, @NonNull SwipeRecyclerView recyclerview,
      @NonNull LayoutTabbarBinding tabbar, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.bgimg = bgimg;
    this.btnAdd = btnAdd;
    this.layEmpty = layEmpty;
    this.layFeedbackList = layFeedbackList;
    this.main = main;
    this.recyclerview = recyclerview;
    this.tabbar = tabbar;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; the manual addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks straight to the error path, and no binding is built.
    missingId: {
      id = R.id.bgimg;
      FrameLayout bgimg = ViewBindings.findChildViewById(rootView, id);
      if (bgimg == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.lay_empty;
      LinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.lay_feedback_list;
      LinearLayout layFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (layFeedbackList == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the child search skips the root itself.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerview;
      SwipeRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tabbar;
      View tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }
      // Built before text_empty is checked, so if the tab bar's own binding fails, that error
      // surfaces even when text_empty is missing too.
      LayoutTabbarBinding binding_tabbar = LayoutTabbarBinding.bind(tabbar);

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      return new ActivityFeedbackListBinding((LinearLayout) rootView, bgimg, btnAdd, layEmpty,
          layFeedbackList, main, recyclerview, binding_tabbar, textEmpty);
    }
    // Names the missing view, e.g. "com.quarinia.haidaowang:id/lay_empty" if lay_empty was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
