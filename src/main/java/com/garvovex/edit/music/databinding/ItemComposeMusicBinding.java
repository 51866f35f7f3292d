/*
 * Inflates and binds one beat grid cell from R.layout.item_compose_music, following the same
 * inflate-then-bind path as the other bindings. bind checks the column box, note text and select
 * mark in that order inside a labeled block rather than nested ifs. Any missing view breaks out
 * with its id still set, and the NullPointerException after the block names that id. The root is
 * cast to LinearLayout, so the layout's root must be one.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Holds typed references to one beat grid cell: its column box, the note text and the select
 * mark.
 */
public final class ItemComposeMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout clColumn;

  @NonNull
  public final TextView tvComposeNote;

  @NonNull
  public final View vComposeSelect;

  public ItemComposeMusicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clColumn,
      @NonNull TextView tvComposeNote, @NonNull View vComposeSelect) {
    this.rootView = rootView;
    this.clColumn = clColumn;
    this.tvComposeNote = tvComposeNote;
    this.vComposeSelect = vComposeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies LayoutParams, which suits a RecyclerView adapter
    // that sets them when the row is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView, so a true attachToParent with a null
    // parent fails there rather than inside the inflater.
    View root = inflater.inflate(R.layout.item_compose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposeMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only a run that finds all three views returns from inside the block. Every break falls
    // through to the exception with id unchanged.
    missingId: {
      id = R.id.cl_column;
      FrameLayout clColumn = ViewBindings.findChildViewById(rootView, id);
      if (clColumn == null) {
        break missingId;
      }

      id = R.id.tv_compose_note;
      TextView tvComposeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvComposeNote == null) {
        break missingId;
      }

      id = R.id.v_compose_select;
      View vComposeSelect = ViewBindings.findChildViewById(rootView, id);
      if (vComposeSelect == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemComposeMusicBinding((LinearLayout) rootView, clColumn, tvComposeNote,
          vComposeSelect);
    }
    // Reached only after a break, so id is the first view that was not found, for example
    // R.id.tv_compose_note when only the column box exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
