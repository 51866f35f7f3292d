/*
 * Each click inverts WhineManager.openDelayState, turning true to false and back.
 */
package com.garvovex.edit.music.manager

@Suppress("FunctionName")
internal object WhineManagerLambda4_1_1_1 : () -> Unit {
  override fun invoke() {
    WhineManager.openDelayState.value = !WhineManager.openDelayState.value
  }
}
