/*
 * Forwards the record button click to handleRecordState, with WhineManagerLambda3_1_1_2_1 as its
 * callback.
 */
package com.garvovex.edit.music.manager

@Suppress("FunctionName")
internal object WhineManagerLambda3_1_1_2 : () -> Unit {
  override fun invoke() {
    WhineManager.handleRecordState(WhineManagerLambda3_1_1_2_1)
  }
}
