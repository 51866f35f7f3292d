/*
 * Inflates dialog_music_play_list, casts its root to FrameLayout and stores it together with the
 * child found under R.id.c.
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

import com.garvovex.edit.music.R;

/**
 * The playlist dialog: one ComposeView that draws the list.
 */
public final class DialogMusicPlayListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView c;

  public DialogMusicPlayListBinding(@NonNull FrameLayout rootView, @NonNull ComposeView c) {
    this.rootView = rootView;
    this.c = c;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_music_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The child is found with findViewById on the root, which also checks the root's own id.
    return new DialogMusicPlayListBinding((FrameLayout) root, root.findViewById(R.id.c));
  }
}
