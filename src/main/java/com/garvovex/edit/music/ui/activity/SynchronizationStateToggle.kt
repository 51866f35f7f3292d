/*
 * Writes the inverse of the Boolean it receives into WhineManager.synchronizationState; for
 * example, receiving true stores false.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.WhineManager

internal object SynchronizationStateToggle : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        WhineManager.synchronizationState.value = !it
    }

}
