/*
 * Inflates or wraps a layout whose root is a CoordinatorLayout, and checks that three required
 * child views exist before returning a binding around that root. Both inflate overloads funnel
 * into bind. If a child is missing, bind throws a NullPointerException naming that view's resource
 * instead of returning a partial binding.
 */
package com.file.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFilePickerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public ActivityFilePickerBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and it is added to parent below only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(2131623969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id at the first view not
    // found. For example, if 2131427618 is found but 2131427985 is not, the message names the
    // resource of 2131427985.
    missingId: {
      id = 2131427618;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131427985;
      AppBarLayout bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = 2131428961;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The found children are only checked, not kept. The cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityFilePickerBinding((CoordinatorLayout) rootView);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its resource
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
