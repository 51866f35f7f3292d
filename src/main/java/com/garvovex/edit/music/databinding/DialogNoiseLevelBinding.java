/*
 * Binds dialog_noise_level. inflate creates the tree and passes its root to bind, which requires
 * two TextViews and throws, naming the first one not found, before it casts the root to
 * LinearLayout. The private constructor is reached only through bind.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Holds typed references to the level reference dialog layout (dialog_noise_level).
 */
public final class DialogNoiseLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noiseLevelContent;

  @NonNull
  public final TextView noiseLevelTitle;

  /**
   * Argument order is content, then title, the same order in which bind looks them up.
   */
  private DialogNoiseLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noiseLevelContent, @NonNull TextView noiseLevelTitle) {
    this.rootView = rootView;
    this.noiseLevelContent = noiseLevelContent;
    this.noiseLevelTitle = noiseLevelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoiseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoiseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView attaches when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_noise_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoiseLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the absent view; with
    // noise_level_title missing, the message ends in id/noise_level_title.
    missingId: {
      id = R.id.noise_level_content;
      TextView noiseLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (noiseLevelContent == null) {
        break missingId;
      }

      id = R.id.noise_level_title;
      TextView noiseLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (noiseLevelTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogNoiseLevelBinding((LinearLayout) rootView, noiseLevelContent, noiseLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
