/*
 * Binds a layout rooted in a ConstraintLayout to six child views: a ComposeView, a custom
 * WaveRingView kept under the name progressBar, and four TextViews. Both inflate overloads inflate
 * the layout and route its root through bind. bind finds each child by id in a fixed order and
 * returns the binding once all six are present. If any is absent, bind throws with the resource
 * name of the first id it missed.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.widget.WaveRingView;

public final class ActivityNoiseMeasurementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as the app's WaveRingView rather than a platform progress bar, so callers can use its
   * own methods without a cast.
   */
  @NonNull
  public final WaveRingView progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored as given, with no check; only bind verifies that the views exist.
   */
  public ActivityNoiseMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull WaveRingView progressBar,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only; it is attached by hand when attachToParent is
    // true, and in that case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131623972, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseMeasurementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131427608;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428823;
      // If a view with this id exists but is not a WaveRingView, the assignment throws
      // ClassCastException instead of producing the missing-view message.
      WaveRingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131429772;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131429773;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131429774;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = 2131429775;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new ActivityNoiseMeasurementBinding((ConstraintLayout) rootView, composeView,
          progressBar, textView, textView2, tvLabel, tvTitle);
    }
    // The message ends with the resource name of the id held when the block was left, which is the
    // first of the six that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
