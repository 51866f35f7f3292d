/*
 * Wraps activity_user_information. inflate builds the tree and casts its root to LinearLayout, and
 * the private constructor pulls out the title bar and the RecyclerView by id. There is no separate
 * bind entry, so a holder can only come from inflating.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvovex.edit.music.R;

/**
 * Typed references to the user-information list's layout: a Compose title bar over the list.
 */
public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ComposeView toolbar;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both lookups run once here, using findViewById on the root, which searches the root and all
   * its descendants.
   */
  private ActivityUserInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityUserInformationBinding((LinearLayout) root);
  }
}
