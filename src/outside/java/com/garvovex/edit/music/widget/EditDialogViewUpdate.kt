/*
 * Wraps EditDialogViewContent in a Compose Dialog, forwarding every label and callback and
 * renaming text to inputText. dismissListener runs only on the Dialog's dismiss request,
 * separately from the two button callbacks.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.Dialog

@Composable
public fun EditDialogView(
   directText: String,
   confirmText: String,
   emptyText: String,
   titleText: String,
   saveHint: String,
   hint: String,
   text: String,
   dismissListener: () -> Unit,
   directSaveClick: () -> Unit,
   confirmClick: (String) -> Unit
)
{
   // remember keeps the same FocusRequester across recompositions, so the text field stays
   // attached to one requester.
   val focusRequester = remember { FocusRequester() }
   Dialog(onDismissRequest = dismissListener) {
      EditDialogViewContent(
         titleText = titleText,
         hint = hint,
         focusRequester = focusRequester,
         saveHint = saveHint,
         inputText = text,
         directSaveClick = directSaveClick,
         emptyText = emptyText,
         confirmClick = confirmClick,
         directText = directText,
         confirmText = confirmText
      )
   }
}
