/*
 * Subclass of QuickDragAndSwipe that declares only a no-argument constructor, so it behaves like
 * its base class.
 */
package com.garvovex.edit.music.ui.adapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe;

@StabilityInferred(parameters = 0)
public final class ComposeMusicDragAndSwipe extends QuickDragAndSwipe {
    public ComposeMusicDragAndSwipe() {
    }
}
