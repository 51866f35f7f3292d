package com.garvovex.edit.music.widget

/** Swallows clicks on the dialog card so they don't reach the dismissing background. */
internal object PermissionTopDialogDismiss : () -> Unit {
   /**
    * Left empty on purpose: consuming the tap stops the background's dismiss from firing.
    */
   override fun invoke() {
   }
}
