/*
 * Binds a layout whose root is a SwipeRefreshLayout and exposes an empty-state layout, an
 * EmptyRecyclerView and a footer layout. inflate always creates the view unattached and hands it
 * to bind. bind looks up each required child in a fixed order and either builds the binding or
 * throws, naming the first missing ID. The root doubles as the refresh layout, so rootView and
 * refreshLayout hold the same object.
 */
package com.file.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.picker.widget.EmptyRecyclerView;

public final class FragmentDirectoryBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  /**
   * This is the same instance as rootView, because bind gets it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  public FragmentDirectoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull EmptyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayoutCompat footerLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the root is added to it after
    // inflation.
    View root = inflater.inflate(2131624083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it holds the ID that was not found. The throw
    // below converts that ID into a resource name.
    missingId: {
      id = 2131427677;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131427678;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is cast. This step cannot break out, and id
      // keeps the previous value.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = 2131428024;
      // This view must be present for bind to succeed, but it is not passed to the constructor.
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = 2131428186;
      LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // rootView and refreshLayout receive the same root object.
      return new FragmentDirectoryBinding((SwipeRefreshLayout) rootView, emptyLayout, recyclerView,
          refreshLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
