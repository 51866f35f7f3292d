/*
 * Binds fragment_music_list. inflate builds the tree and hands its root to bind, which requires
 * three children under R.id.cv_df, R.id.ts and R.id.vp and throws, naming the first absent one.
 * The root is cast to FrameLayout, and the public constructor accepts views already found without
 * any check.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvovex.edit.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to fragment_music_list: the tabs (ts), the pager (vp) and the compose layer (cvDf).
 */
public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView cvDf;

  @NonNull
  public final TabLayout ts;

  @NonNull
  public final ViewPager2 vp;

  public FragmentMusicListBinding(@NonNull FrameLayout rootView, @NonNull ComposeView cvDf,
      @NonNull TabLayout ts, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.cvDf = cvDf;
    this.ts = ts;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run cv_df, then ts, then vp; with only vp absent, the message ends in id/vp.
      id = R.id.cv_df;
      ComposeView cvDf = ViewBindings.findChildViewById(rootView, id);
      if (cvDf == null) {
        break missingId;
      }
      id = R.id.ts;
      TabLayout ts = ViewBindings.findChildViewById(rootView, id);
      if (ts == null) {
        break missingId;
      }
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException here, after all three views are
      // found.
      return new FragmentMusicListBinding((FrameLayout) rootView, cvDf, ts, vp);
    }
    // Reached only by a break, so id is the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
