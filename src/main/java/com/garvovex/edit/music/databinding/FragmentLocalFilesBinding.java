/*
 * Inflates fragment_local_files and keeps only its root, cast to FrameLayout; no child is looked
 * up, so children are reachable only through getRoot.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvovex.edit.music.R;

/**
 * A folder tab of the media page: one frame (files_list) that holds the file picker.
 */
public final class FragmentLocalFilesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentLocalFilesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_local_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root of any type other than FrameLayout throws ClassCastException.
    return new FragmentLocalFilesBinding((FrameLayout) root);
  }
}
