/*
 * Each invocation launches a coroutine in the supplied scope that publishes the current time in
 * milliseconds to the shared flow.
 */
package com.garvovex.edit.music.extensions

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ExtensionsKtDebounce2(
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
