/*
 * Binds a layout whose root is a LinearLayoutCompat, verifying four child views (two ImageViews
 * and two TextViews) before wrapping the root. The binding keeps only the root, so callers reach
 * the children through it. Both inflate and bind fail with a NullPointerException naming the first
 * missing child.
 */
package com.file.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemFileBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so inflation can use its layout parameters. The view is added to
    // parent afterwards only when requested.
    View root = inflater.inflate(2131624148, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in ascending ID order, from 2131428023 to 2131428026. The first null result
    // breaks out with id left at that value, so only one missing view is reported.
    missingId: {
      id = 2131428023;
      ImageView checkview = ViewBindings.findChildViewById(rootView, id);
      if (checkview == null) {
        break missingId;
      }

      id = 2131428024;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = 2131428025;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131428026;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The children are verified but not stored. The cast requires the root to be a
      // LinearLayoutCompat.
      return new ItemFileBinding((LinearLayoutCompat) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
