/*
 * Holds the three views of one tab layout: the LinearLayout root, a TextView title and a plain
 * View indicator. inflate builds the layout and finds both children by id. The constructor only
 * stores what it is given, so code that calls it directly must pass views that belong together.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garvovex.edit.music.R;

/**
 * One tab of a tab strip: its title and the indicator under it.
 */
public final class ViewTabMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final View tabIndicator;

  public ViewTabMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTitle,
      @NonNull View tabIndicator) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the XML root's layout params are not applied, and
    // the caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.view_tab_main, null, false);
    // findViewById returns null for an id the layout lacks, and the cast throws ClassCastException
    // if the layout root is not a LinearLayout.
    return new ViewTabMainBinding((LinearLayout) root, root.findViewById(R.id.tab_title),
        root.findViewById(R.id.tab_indicator));
  }
}
