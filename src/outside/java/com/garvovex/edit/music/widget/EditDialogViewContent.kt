/*
 * Shows the body of a dialog for editing one line of text, laid out with ConstraintLayout as a
 * title, the input field, a hint line and two buttons in a row at the bottom right. The typed text
 * lives in local Compose state seeded from inputText. The confirm button passes that text to
 * confirmClick only when it is non-empty, and otherwise shows emptyText as a short toast. The
 * other button calls directSaveClick without reading the typed text. EditDialogView supplies the
 * FocusRequester and wraps this in a Dialog.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.ui.theme.Dimens

@Composable
internal fun EditDialogViewContent(
   titleText: String,
   hint: String,
   focusRequester: FocusRequester,
   saveHint: String,
   inputText: String,
   directSaveClick: () -> Unit,
   emptyText: String,
   confirmClick: (String) -> Unit,
   directText: String,
   confirmText: String
)
{
   ConstraintLayout(
      modifier = Modifier
         .fillMaxWidth()
         .wrapContentHeight()
         .padding(start = Dimens.getDp_24(), end = Dimens.getDp_24())
   ) {
      // Each ref is bound to exactly one child through constrainAs, and the direct button is
      // positioned relative to confirm. Because remember has no key, a different inputText passed
      // after the first composition does not replace the text already being edited.
      val (title, input, tip, direct, confirm) = createRefs()
      // Text being edited, seeded with the text handed to the dialog
      var textValue by remember { mutableStateOf(inputText) }

      Text(
         text = titleText,
         modifier = Modifier.constrainAs(title) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
         }
      )
      TextField(
         value = textValue,
         onValueChange = { textValue = it },
         placeholder = { Text(text = hint) },
         singleLine = true,
         modifier = Modifier
            .focusRequester(focusRequester)
            .constrainAs(input) {
               top.linkTo(title.bottom, margin = Dimens.getDp_12())
               start.linkTo(parent.start)
               end.linkTo(parent.end)
               width = Dimension.fillToConstraints
            }
      )
      Text(
         text = saveHint,
         modifier = Modifier.constrainAs(tip) {
            top.linkTo(input.bottom, margin = Dimens.getDp_5())
            start.linkTo(parent.start)
         }
      )
      // Only an exactly empty string is rejected. For example, "  " passes the check and reaches
      // confirmClick unchanged, since nothing trims it.
      TextButton(
         onClick = {
            // An empty name is not confirmed
            if (textValue.isEmpty()) {
               ToastUtils.showShort(emptyText)
            } else {
               confirmClick(textValue)
            }
         },
         modifier = Modifier.constrainAs(confirm) {
            top.linkTo(tip.bottom, margin = Dimens.getDp_12())
            end.linkTo(parent.end)
         }
      ) {
         Text(text = confirmText)
      }
      // The top is aligned to confirm's top and the button sits 12dp to its left, so the two
      // buttons form one row that ends at the right edge.
      TextButton(
         onClick = directSaveClick,
         modifier = Modifier.constrainAs(direct) {
            top.linkTo(confirm.top)
            end.linkTo(confirm.start, margin = Dimens.getDp_12())
         }
      ) {
         Text(text = directText)
      }
   }
}
