package com.garvovex.edit.music.manager

// Default callback that does nothing
object RequestPermissionManagerStartAbilityListInvoke1 : (ArrayList<String>) -> Unit {
  /**
   * The list is ignored; callers needing it must pass their own.
   */
  override operator fun invoke(list: ArrayList<String>) {
  }
}
