/*
 * Handles the save tick click by calling WhineManager.saveFile.
 */
package com.garvovex.edit.music.manager

@Suppress("FunctionName")
internal object WhineManagerLambda3_1_1_4 : () -> Unit {
  override fun invoke() {
    WhineManager.saveFile()
  }
}
