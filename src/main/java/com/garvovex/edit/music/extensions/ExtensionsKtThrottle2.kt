/*
 * Each call launches a coroutine in the given scope to emit the current millis. A state flow
 * ignores a value equal to its current one, so calls in the same millisecond merge.
 */
package com.garvovex.edit.music.extensions

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ExtensionsKtThrottle2(
    private val scope: CoroutineScope,
    private val countFlow: MutableStateFlow<Long>,
) :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        scope.launch {
            countFlow.emit(System.currentTimeMillis())
        }
    }
}
