/*
 * Click handler whose only action is calling WhineManager.closeFloats.
 */
package com.garvovex.edit.music.manager

@Suppress("FunctionName")
internal object WhineManagerLambda4_1_1_3 : () -> Unit {
  override fun invoke() {
    WhineManager.closeFloats()
  }
}
