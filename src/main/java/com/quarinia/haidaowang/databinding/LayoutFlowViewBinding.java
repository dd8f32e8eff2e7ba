/*
 * Gives typed access to the layout_flow_view tree: two Buttons, four CheckBoxes and three
 * LinearLayouts below a LinearLayout root. The inflate overloads build the tree and hand it to
 * bind. Bind resolves all nine children by ID in a fixed order and throws on the first absent one.
 * bottomsheetcontainer is never looked up: it is the root itself, so it and getRoot() are the same
 * object.
 */
package com.quarinia.haidaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarinia.haidaowang.R;

public final class LayoutFlowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout bottomsheetcontainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CheckBox flow06;

  @NonNull
  public final LinearLayout laySizeLarge;

  @NonNull
  public final LinearLayout laySizeMedium;

  @NonNull
  public final LinearLayout laySizeStandard;

  @NonNull
  public final CheckBox sizeLarge;

  @NonNull
  public final CheckBox sizeMedium;

  @NonNull
  public final CheckBox sizeStandard;

  /**
   * Private and called only by bind after every lookup has succeeded, so none of the fields is
   * ever null.
   */
  private LayoutFlowViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetcontainer, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull CheckBox flow06, @NonNull LinearLayout laySizeLarge,
      @NonNull LinearLayout laySizeMedium, @NonNull LinearLayout laySizeStandard,
      @NonNull CheckBox sizeLarge, @NonNull CheckBox sizeMedium, @NonNull CheckBox sizeStandard) {
    this.rootView = rootView;
    this.bottomsheetcontainer = bottomsheetcontainer;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.flow06 = flow06;
    this.laySizeLarge = laySizeLarge;
    this.laySizeMedium = laySizeMedium;
    this.laySizeStandard = laySizeStandard;
    this.sizeLarge = sizeLarge;
    this.sizeMedium = sizeMedium;
    this.sizeStandard = sizeStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. Attachment, if asked
    // for, is done below, so the returned root is this layout's own root.
    View root = inflater.inflate(R.layout.layout_flow_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID check.
      LinearLayout bottomsheetcontainer = (LinearLayout) rootView;

      // Lookups search the root's descendants. For example, with btn_cancel present and btn_done
      // absent, id becomes R.id.btn_done and the block is left at that step.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.flow06;
      CheckBox flow06 = ViewBindings.findChildViewById(rootView, id);
      if (flow06 == null) {
        break missingId;
      }

      id = R.id.lay_size_large;
      LinearLayout laySizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (laySizeLarge == null) {
        break missingId;
      }

      id = R.id.lay_size_medium;
      LinearLayout laySizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (laySizeMedium == null) {
        break missingId;
      }

      id = R.id.lay_size_standard;
      LinearLayout laySizeStandard = ViewBindings.findChildViewById(rootView, id);
      if (laySizeStandard == null) {
        break missingId;
      }

      id = R.id.size_large;
      CheckBox sizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (sizeLarge == null) {
        break missingId;
      }

      id = R.id.size_medium;
      CheckBox sizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (sizeMedium == null) {
        break missingId;
      }

      id = R.id.size_standard;
      CheckBox sizeStandard = ViewBindings.findChildViewById(rootView, id);
      if (sizeStandard == null) {
        break missingId;
      }

      return new LayoutFlowViewBinding((LinearLayout) rootView, bottomsheetcontainer, btnCancel,
          btnDone, flow06, laySizeLarge, laySizeMedium, laySizeStandard, sizeLarge, sizeMedium,
          sizeStandard);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
