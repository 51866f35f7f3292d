/*
 * Inflates and binds the video list layout, giving typed access to its root and three required
 * children. inflate always inflates R.layout.fragment_video_files unattached, adds it to the
 * parent itself when asked, then hands the root to bind. bind looks up each child by id in a fixed
 * order. A missing child ends in a NullPointerException naming that resource, and the root must be
 * a FrameLayout or the cast fails.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Binding of the video list, under the short names its fragment reads: c the dialog ComposeView,
 * d the list and e the pull-to-refresh layout.
 */
public final class FragmentVideoFilesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView c;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final SwipeRefreshLayout e;

  public FragmentVideoFilesBinding(@NonNull FrameLayout rootView, @NonNull ComposeView c,
      @NonNull RecyclerView d, @NonNull SwipeRefreshLayout e) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no LayoutParams, so whoever adds the
    // view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies LayoutParams and the view is
    // added exactly once below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFilesBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it still holds the id of the
    // first missing view.
    int id = R.id.video_files_dialogs;
    ComposeView c = ViewBindings.findChildViewById(rootView, id);
    if (c != null) {
      id = R.id.video_files_list;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d != null) {
        id = R.id.video_files_refresh;
        SwipeRefreshLayout e = ViewBindings.findChildViewById(rootView, id);
        if (e != null) {
          return new FragmentVideoFilesBinding((FrameLayout) rootView, c, d, e);
        }
      }
    }
    // getResourceName returns the full package:type/name form, which makes the message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
