package com.garvovex.edit.music.manager

// Default callback that does nothing
object RequestPermissionManager1StartAbilityInvoke1 : (Boolean) -> Unit {
  /**
   * The granted result is ignored; callers needing it must pass their own.
   */
  override operator fun invoke(granted: Boolean) {
  }
}
