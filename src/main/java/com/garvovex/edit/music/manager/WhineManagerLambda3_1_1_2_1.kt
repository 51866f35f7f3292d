/*
 * Callback storing the reported status in recordStatus, which picks the pause or begin icon.
 */
package com.garvovex.edit.music.manager

@Suppress("FunctionName")
internal object WhineManagerLambda3_1_1_2_1 : (Boolean) -> Unit {
  override fun invoke(status: Boolean) {
    WhineManager.recordStatus.value = status
  }
}
