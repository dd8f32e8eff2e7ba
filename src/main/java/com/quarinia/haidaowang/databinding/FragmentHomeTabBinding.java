/*
 * Binds the home tab fragment layout: a LinearLayout root with a LinearLayout named home_news, a
 * RecyclerView, two images and a notice text. inflate creates the tree and calls bind. bind
 * verifies five children by id and uses the root as main. It constructs the holder only when none
 * is missing and otherwise reports the first missing id in a NullPointerException.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class FragmentHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeNews;

  @NonNull
  public final RecyclerView homeRecyclerview;

  @NonNull
  public final ImageView imgTest;

  /**
   * The same LinearLayout as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView noticebarClose;

  private FragmentHomeTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeNews,
      @NonNull RecyclerView homeRecyclerview, @NonNull ImageView imgTest,
      @NonNull LinearLayout main, @NonNull TextView notice, @NonNull ImageView noticebarClose) {
    this.rootView = rootView;
    this.homeNews = homeNews;
    this.homeRecyclerview = homeRecyclerview;
    this.imgTest = imgTest;
    this.main = main;
    this.notice = notice;
    this.noticebarClose = noticebarClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching. addView is the only
    // attach step, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order decides the reported id: with home_news and notice both missing, only home_news
      // is named.
      id = R.id.home_news;
      LinearLayout homeNews = ViewBindings.findChildViewById(rootView, id);
      if (homeNews == null) {
        break missingId;
      }

      id = R.id.home_recyclerview;
      RecyclerView homeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerview == null) {
        break missingId;
      }

      id = R.id.img_test;
      ImageView imgTest = ViewBindings.findChildViewById(rootView, id);
      if (imgTest == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticebar_close;
      ImageView noticebarClose = ViewBindings.findChildViewById(rootView, id);
      if (noticebarClose == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. imgTest and noticebarClose
      // are both ImageViews, so swapping them would compile but bind the wrong views.
      return new FragmentHomeTabBinding((LinearLayout) rootView, homeNews, homeRecyclerview, imgTest,
          main, notice, noticebarClose);
    }
    // id is the one assigned just before the failed lookup, so a missing noticebar_close gives a
    // message ending in :id/noticebar_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
