/*
 * Binds activity_video_selector. inflate creates the tree and passes its root to bind, which
 * requires the title bar and the list frame and throws, naming the first one not found.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Binding of the video picker: the title bar ComposeView and the frame that holds the video list.
 */
public final class ActivityVideoSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final FrameLayout videoSelector;

  /**
   * The public constructor takes views already found; bind is the path that checks they exist.
   */
  public ActivityVideoSelectorBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar,
      @NonNull FrameLayout videoSelector) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoSelector = videoSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; addView
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectorBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when either lookup fails the message names that
    // view: toolbar first, then video_selector.
    int id = R.id.toolbar;
    ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.video_selector;
      FrameLayout videoSelector = ViewBindings.findChildViewById(rootView, id);
      if (videoSelector != null) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ActivityVideoSelectorBinding((LinearLayout) rootView, toolbar, videoSelector);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
