/*
 * Gives code outside an activity or fragment its own lifecycle and saved-state registry. Callers
 * move the lifecycle by setting a state or dispatching an event, and feed saved state back through
 * restoreState. The controller's performRestore expects the lifecycle not to have reached STARTED
 * yet.
 */
package com.garvovex.edit.music.widget

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

class EasyLifecycleOwner : SavedStateRegistryOwner {
    private var lifecycleRegistry: LifecycleRegistry
    private var savedStateRegistryController: SavedStateRegistryController

    init {
        // lifecycleRegistry is assigned first, so the lifecycle getter already works when the
        // controller is created against this owner.
        lifecycleRegistry = LifecycleRegistry(this)
        savedStateRegistryController = SavedStateRegistryController.create(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * Setting currentState jumps straight to the target state, and the registry sends observers
     * every event in between.
     */
    fun setCurrentState(state: Lifecycle.State) {
        lifecycleRegistry.currentState = state
    }

    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    fun restoreState(bundle: Bundle?) {
        savedStateRegistryController.performRestore(bundle)
    }
}
