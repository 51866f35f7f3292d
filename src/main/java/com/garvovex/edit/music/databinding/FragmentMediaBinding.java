/*
 * Binds fragment_media. inflate builds the tree and hands its root to bind, which casts it to
 * LinearLayout. bind then finds the ComposeView, TabLayout and ViewPager2 by id and passes them to
 * the constructor in that order.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvovex.edit.music.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The media page: a ComposeView for the search field and dialogs, the tab strip and the pager.
 */
public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vp2Pager;

  public FragmentMediaBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull TabLayout tlTab, @NonNull ViewPager2 vp2Pager) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.tlTab = tlTab;
    this.vp2Pager = vp2Pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // Lookups go through the root's findViewById, which also checks the root itself; the argument
    // order must follow the constructor: compose_view, tl_tab, vp2_pager.
    return new FragmentMediaBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.compose_view), rootView.findViewById(R.id.tl_tab),
        rootView.findViewById(R.id.vp2_pager));
  }
}
