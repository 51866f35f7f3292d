/*
 * Extends RecyclerView so that one shared observer stays registered on whichever adapter is
 * current, and holds an optional view to show when the list is empty.
 */
package com.file.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import widget.empty.EmptyViewObserver;

public class EmptyRecyclerView extends RecyclerView {
  public View emptyView;
  public final EmptyViewObserver observer = new EmptyViewObserver(this);

  public EmptyRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setAdapter(@Nullable Adapter adapter) {
    // The old adapter is detached first so it no longer reports its changes to this observer after
    // it has been replaced.
    Adapter oldAdapter = getAdapter();
    if(oldAdapter != null) {
      oldAdapter.unregisterAdapterDataObserver(observer);
    }
    super.setAdapter(adapter);
    if(adapter != null) {
      adapter.registerAdapterDataObserver(observer);
    }
  }

  public void setEmptyView(@Nullable View emptyView) {
    this.emptyView = emptyView;
    Adapter adapter = getAdapter();
    // Visibility is set once, here, from the current count: for example, 0 items gives VISIBLE.
    // With no adapter the view is left unchanged.
    if(emptyView != null && adapter != null) {
      emptyView.setVisibility(adapter.getItemCount() > 0 ? GONE : VISIBLE);
    }
  }

}
