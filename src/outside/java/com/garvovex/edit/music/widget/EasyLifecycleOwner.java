/*
 * Serves as a lifecycle and saved-state owner whose lifecycle moves only when the caller sets a
 * state or dispatches an event, so that a view hosted outside an activity gets a lifecycle the
 * caller drives by hand.
 */
package com.garvovex.edit.music.widget;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * 简单的LifecycleOwner， 需要手动管理各个生命周期事件，不使用Application的生命周期
 */
public final class EasyLifecycleOwner implements SavedStateRegistryOwner {
    public final LifecycleRegistry lifecycleRegistry;
    public final SavedStateRegistryController savedStateRegistryController;

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistryController.getSavedStateRegistry();
    }

    /**
     * Jumps straight to the given state, and the registry dispatches each intermediate event to
     * its observers on the way there.
     */
    public final void setCurrentState(@NonNull Lifecycle.State state) {
        this.lifecycleRegistry.setCurrentState(state);
    }

    public final void dispatchLifecycleEvent(@NonNull Lifecycle.Event event) {
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    /**
     * The controller expects the lifecycle to still be INITIALIZED when it restores, so call this
     * before moving the state forward.
     */
    public final void restoreState(@Nullable Bundle savedState) {
        this.savedStateRegistryController.performRestore(savedState);
    }

    public EasyLifecycleOwner() {
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.savedStateRegistryController = SavedStateRegistryController.Companion.create(this);
    }
}
