/*
 * Draws a centered placeholder, an icon above a bold white caption, inside a ConstraintLayout
 * scope supplied by the caller, and tells the caller when the scope's helpers changed. invoke
 * resets the scope, creates one reference, places a full-size Column against it, reads the caption
 * through the fragment's getString, then compares helpersHashCode with the value read on entry.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.ui.theme.Dimens
import kotlin.jvm.internal.Lambda

class InitEditViewLambda20ConstraintLayout2(
    private val layoutScope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val fragment: MainFragment
) : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer?, changedMask: Int) {
    // Skip only when nothing changed and the composer allows skipping
    if (changedMask and 0xb != 0x2 || !composer!!.skipping) {
      // Read before reset and composition so that any helper change made in this pass shows up in
      // the final comparison.
      val constraintLayoutId = layoutScope.helpersHashCode
      with(layoutScope) {
        reset()
        val (ref) = createRefs()
        val constraintSet = Modifier.constrainAs(
          ref = ref,
          constrainBlock = InitEditView1_5_1
        ).fillMaxWidth().fillMaxHeight()
        // The outer Column fills the constrained area and centers on both axes, while the inner
        // Column keeps the icon and caption together as one block.
        Column(
          modifier = constraintSet, verticalArrangement =
              Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Column {
            Image(
              painter = painterResource(id = 2131231321), contentDescription = "", modifier =
              Modifier.size(Dimens.dp_25, Dimens.dp_25).align(alignment = Alignment.CenterHorizontally)
            )
            Text(
              text = this@InitEditViewLambda20ConstraintLayout2.fragment.getString(2132083650), modifier =
              Modifier.padding(top = Dimens.dp_16).align(alignment = Alignment.CenterHorizontally),
              color = Color.White, fontSize = Dimens.sp_18, fontWeight = FontWeight.Bold
            )
          }
        }
        // Report helper changes made while composing the content
        val changed = constraintLayoutId != layoutScope.helpersHashCode
        if (changed)
          onHelpersChanged.invoke()
      }
    } else composer.skipToGroupEnd()
  }
}
