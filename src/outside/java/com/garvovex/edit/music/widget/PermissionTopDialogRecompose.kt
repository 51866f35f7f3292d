/*
 * Shows PermissionTopDialogContent in a Dialog, passing the same onDismissRequest to both, so a
 * system dismissal and a tap outside the card each invoke it.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
public fun PermissionTopDialog(
   onDismissRequest: () -> Unit,
   contentText: String
)
{
   Dialog(onDismissRequest = onDismissRequest) {
      PermissionTopDialogContent(
         contentText = contentText,
         onDismissRequest = onDismissRequest
      )
   }
}
