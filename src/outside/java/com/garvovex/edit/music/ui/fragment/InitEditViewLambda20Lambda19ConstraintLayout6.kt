/*
 * Shows an icon and a white 12sp caption next to each other in a ConstraintLayout scope owned by
 * the caller, and informs the caller if the scope's helpers changed while composing. invoke resets
 * the scope, creates a reference per child, links the children to one another and to the parent,
 * then compares helpersHashCode with the value read at the start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.Dimens
import kotlin.jvm.internal.Lambda

class InitEditViewLambda20Lambda19ConstraintLayout6(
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
      val constraintLayoutId = layoutScope.helpersHashCode
      with(layoutScope) {
        // Clearing the scope first means createRefs hands out fresh references on every pass
        // through the body.
        reset()
        val (speedIcon, speedTv) = createRefs()
        Image(
          painter = painterResource(id = 2131231158), contentDescription = null, modifier =
          Modifier.constrainAs(ref = speedIcon) {
            // The link from the icon's end to the caption's start, together with its reverse,
            // forms a horizontal chain across the parent that keeps the pair together instead of
            // letting one overlap the other.
            end.linkTo(anchor = speedTv.start, margin = Dimens.dp_2)
            start.linkTo(anchor = parent.start)
            bottom.linkTo(anchor = parent.bottom, margin = Dimens.dp_5)
            top.linkTo(anchor = parent.top, margin = Dimens.dp_5)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            horizontalChainWeight = 1.0f
            horizontalBias = 0.5f
          }
        )
        Text(
          text = this@InitEditViewLambda20Lambda19ConstraintLayout6.fragment.getString(2132083594),
          modifier = Modifier.constrainAs(ref = speedTv) {
            start.linkTo(anchor = speedIcon.end, margin = Dimens.dp_2)
            end.linkTo(anchor = parent.end)
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = parent.bottom)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            horizontalChainWeight = 1.0f
          }, color = Color.White, fontSize = Dimens.sp_12
        )
        // Report helper changes made while composing the content
        val changed = constraintLayoutId != layoutScope.helpersHashCode
        if (changed)
          onHelpersChanged.invoke()
      }
    } else composer.skipToGroupEnd()
  }
}
